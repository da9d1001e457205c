package com.ralsadex.cloud.bean;

import java.util.List;

/**
 * 订单 实体类
 * 
 */
public class OrderEntity {

	/**
	 * 订单ID
	 */
	public String OrderId;
	/**
	 * 下单时间
	 */
	public String OrderDate;
	/**
	 * 客户名称
	 */
	public String CustomerName;
	/**
	 * 收货客户名称
	 */
	public String RecCustomerName;
	/**
	 * 结算客户名称
	 */
	public String SettleCustomerName;
	/**
	 * 客户ID
	 */
	public String CustomerId;
	/**
	 * 收货客户ID
	 */
	public String RecCustomerId;
	/**
	 * 结算客户ID
	 */
	public String SettleCustomerId;
	/**
	 * 产品线ID
	 */
	public String productLineId;
	/**
	 * 产品线
	 */
	public String productLineName;
	/**
	 * 发票抬头
	 */
	public String invoiceHeader;
	
	/**
	 * 是否全部安装
	 */
	public String isWholeInstall;
	
	/**
	 * 第一张图片信息
	 */
	public String billPic1;
	
	/**
	 * 第二张图片信息
	 */
	public String billPic2;
	
	/**
	 * 订单金额
	 */
	public String Qty;
	/**
	 * 金额
	 */
	public String Amt;
	/**
	 * 结算客户可用资金池信息
	 */
	public SettleCustomerEntity customer;
	/**
	 * 订单号
	 */
	public String OrderNo;
	/**
	 * 客户订单ID
	 */
	public String CustomerOrderId;
	/**
	 * 订单地址
	 */
	public String Address;
	/**
	 * 订单地址ID
	 */
	public String AddressId;
	/**
	 * 运费
	 */
	public String shippingFee;
	/**
	 * 收货人省 ID
	 */
	public String provinceId;
	/**
	 * 收货人省
	 */
	public String province;
	/**
	 * 收货人市ID
	 */
	public String cityId;
	/**
	 * 收货人市
	 */
	public String city;
	/**
	 * 收货人区ID
	 */
	public String countyId;
	/**
	 * 收货人区
	 */
	public String county;
	/**
	 * 收货镇ID
	 */
	public String townId;
	/**
	 * 收货镇
	 */
	public String town;
	/**
	 * 运输方式ID
	 */
	public String shipMethod;
	/**
	 * 是否是E订单
	 */
	public String isEdiOrder;
	/**
	 * 收货客户联系人
	 */
	public String contactName;
	/**
	 * 额外需求
	 */
	public String Comment;
	/**
	 * 收货人地址
	 */
	public String detailAddress;
	/**
	 * 收货客户联系人电话
	 */
	public String phone;
	/**
	 * 订单类型Id
	 */	
	public String orderTypeId;
	/**
	 * 子订单类型Id
	 */	
	public String subOrderTypeId;
	/**
	 * 价格之前是否有确认过
	 */	
	public String msgStatus;
	/**
	 * 订单类型
	 */	
	public String orderType;
	/**
	 * 产品名称
	 */	
	public String productName;
	/**
	 * 价格
	 */	
	public String price;
	/**
	 * 体积
	 */	
	public String volume;
	/**
	 * 金额
	 */	
	public String doubl;
	/**
	 * 数量
	 */	
	public String quantity;
	/**
	 * push money
	 */	
	public String discount;
	/**
	 * 使用返利
	 */	
	public String UsingRebate;
	
	/**
	 * 订单状态
	 */
	public String OrderStatus;
	
	/**
	 * 订单列表项
	 */
	public List<OrderItemEntity> Items;
}
