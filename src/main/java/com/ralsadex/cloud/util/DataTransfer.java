package com.ralsadex.cloud.util;

import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.bean.OrderItemEntity;

/**
 * activity和adapter数据互传接口
 */
public interface DataTransfer {
    /**
     *
     * @param obj  来源
     * @param itemEntity 商品
     * @param position 列表位置
     * @param number 数量
     */
     void getNumber(Object obj,OrderItemEntity itemEntity, int position,String number ,String custID,String saleCuntomerId);

    /**
     * This is the retail counterpart of getNumber. The quantity comes as a String, not an int,
     * alongside a type string.
     */
    void changeRetailItem(Object obj,ClientRetailReportVo retailReportVo,String type,String number);
}
