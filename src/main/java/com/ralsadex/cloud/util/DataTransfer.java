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
     * @param typeCount 新加的品种数（0或1）
     * @param count 数量
     */
     void getNumber(Object obj,OrderItemEntity itemEntity, int typeCount,String count ,String price,String discount);

    /**
     * This is the retail counterpart of getNumber: the row's new count and price, both as
     * entered.
     */
    void changeRetailItem(Object obj,ClientRetailReportVo retailReportVo,String count,String price);
}
