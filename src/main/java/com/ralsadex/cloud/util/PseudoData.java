/*
 * Produces hard-coded sample orders and customers in the app's bean types, built in memory with no
 * server access. getServerData and yaoHuo append to static lists that keep their entries from
 * earlier calls. orderDetails and xinJianYaoHuoDan build fresh objects on every call.
 */
package com.ralsadex.cloud.util;

import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.bean.SettleCustomerEntity;

import java.util.ArrayList;
import java.util.List;

public class PseudoData {

	/**
	 * Shared across calls: each getServerData call appends 20 more entries, so the list holds 20
	 * entries after the first call, 40 after the second, and so on.
	 */
	private static List<OrderEntity> orderList = new ArrayList<OrderEntity>();

	public static List<OrderEntity> getServerData() {
		// One OrderEntity is created before the loop, so all 20 entries added are the same object
		// with the same field values.
		OrderEntity orderEntity = new OrderEntity();
		for (int i = 0; i < 20; i++) {
			orderEntity.OrderNo = "Tcl0011";
			orderEntity.CustomerName = "合肥电器有限公司";
			orderEntity.Amt = "￥50000";
			orderEntity.Qty = "Tcl0011";
			orderEntity.OrderDate = "Tcl0011";
			orderList.add(orderEntity);
		}
		return orderList;
	}

	private static List<CustomerEntity> customerEntityList = new ArrayList<CustomerEntity>();

	public static List<CustomerEntity> yaoHuo() {
		// The single entity is reused here too, so after the loop every entry in the list shows
		// the name with the last suffix, 19.
		CustomerEntity customerEntity = new CustomerEntity();
		for (int i = 0; i < 20; i++) {
			customerEntity.CustomerName = "合肥国美电器" + i;
			customerEntityList.add(customerEntity);
		}
		return customerEntityList;

	}

	public static OrderEntity orderDetails() {
		OrderEntity orderEntity = new OrderEntity();
		orderEntity.CustomerName = "合肥苏宁有限公司。。。";
		orderEntity.OrderStatus = "无";
		orderEntity.OrderDate = "2013、11、23";
		orderEntity.CustomerOrderId = "KHL555";
		orderEntity.Amt = "$58888";
		orderEntity.Qty = "8888";
		orderEntity.RecCustomerName = "合肥苏宁有限公司。。。";
		orderEntity.Address = "合肥市xxxxx。。";
		orderEntity.Comment = "无";

		List<OrderItemEntity> items = new ArrayList<OrderItemEntity>();
		// The same item object is added 20 times, so every entry carries the ProductName with
		// suffix 19.
		OrderItemEntity orderItem = new OrderItemEntity();
		for (int i = 0; i < 20; i++) {
			orderItem.ProductName = "奇艺" + i;
			items.add(orderItem);
		}
		orderEntity.Items = items;
		return orderEntity;
	}

	public static CustomerEntity xinJianYaoHuoDan() {
		CustomerEntity customerEntity = new CustomerEntity();
		// Builds one settle-customer entry and one order item, and puts each in a new list
		// assigned to the customer.
		List<SettleCustomerEntity> settleCustomerList = new ArrayList<SettleCustomerEntity>();
		customerEntity.CustomerName = "合肥苏宁电器。。。。。";
		SettleCustomerEntity object = new SettleCustomerEntity();
		object.SettleCustomerName = "HR合肥";
		object.SettleCustomerId = "TCL 48寸 爱奇艺";
		object.BalanceLeftAmt = "5000";
		object.PaymentPeriod = "30";
		object.RebateLeftAmt = "4800";
		settleCustomerList.add(object);
		customerEntity.SettleCustomerList = settleCustomerList;

		List<OrderItemEntity> OrderItemList = new ArrayList<OrderItemEntity>();
		OrderItemEntity orderItem = new OrderItemEntity();
		orderItem.Amount = "100";
		orderItem.Price = "2000";
		orderItem.ProductId = "TCL 48寸 爱奇艺";
		orderItem.Discount = "2%";
		orderItem.Quantity = "50";
		OrderItemList.add(orderItem);
		customerEntity.OrderItemList = OrderItemList;
		return customerEntity;

	}
}
