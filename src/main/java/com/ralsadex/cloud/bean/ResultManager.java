package com.ralsadex.cloud.bean;

import java.util.List;

/**
 * Result summary that holds rates as strings and levels as int. The int levels default to zero
 * when unset.
 */
public class ResultManager{
	public String descTotal; // 最底层描述元素
	public String yearACR;// 默认月份累计达标率
	public String monthACR;// 默认月份达标率
	public int currentLevel;// 当前级别
	public int nextLevel;// 下一级别
	public List<RmItemEntity> rmItemList;

}
