/*
 * Serializable bag of public fields describing a customer, a warehouse and an order header, with
 * lists of line items, settlement and receiving customers, goods types, product lines, shipping
 * methods and return types. Callers read and write the fields directly.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerEntity implements Serializable{

	/**
	 * This fixed serialVersionUID keeps earlier serialized forms readable while fields change
	 * compatibly. Altering it makes those forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -8812287194547094116L;

	public String CustomerId;//经销商PartId
	
	public String CustomerName;//经销商Name
	
	public String facilityId;//仓库PartId
	
	public String facilityname;//仓库Name
	
	public String orderId;//订单ID
	
	public String orderNo;//订单编号

	public String cusOrderId;//外部订单编号
	
	public String orderDate;//订单日期
	
	public String subOrderType;//订单子类型
	
	/**
	 * Amounts such as this are held as strings, so the caller must parse them before doing any
	 * arithmetic.
	 */
	public String salesAmt;//销售额
	
	public String receiptAmt;//实收额
	
	public String productFamilyId;//产品线
	
	public String productFamilyName;//产品线名称
	
	public String invoiceHeader;//发票抬头
	
	public String isWholeInstall;//是否全部安装
	
	public String shippingFee;//运费
	
	public String shipMethod;//配送方式
	
	public String rebateFee;//返利
	
	public String billPic1;//第一张图片
	
	public String billPic2;//第二张图片
	
	public String conDate;
	
	public String beginAmt;
	
	public String endAmt;
	
	public String  monthCount;//月已达标

	public String  monthSum;//月已达总和
	
	public String comments;//备注
	
	public String  nowDate;//当前时间
	
	public String  WaitSubmitQty;//待提交数量
	
	public List<OrderItemEntity> OrderItemList;
	
	public List<SettleCustomerEntity> SettleCustomerList;
	
	public List<RecCustomerEntity> RecCustomerList;
	
	public List<GoodsType> goodsTypeList;
	
	public List<ProductLine> productFamilyList;
	
	public List<ShipMethod> shipMethodList;
	
	public List<ReturnTypeVo> returnTyleList;
	
}
