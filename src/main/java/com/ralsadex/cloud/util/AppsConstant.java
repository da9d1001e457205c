/*
 * Holds every shared literal the client uses to reach its server and to read what comes back. It
 * has the base address and the two endpoint URLs built from it, key names for stored user
 * preferences, two role values, and int tags for the app's modules. It also has numbered operation
 * codes, the key names sent in requests, and the field names expected in JSON replies. All fields
 * are static. Outside TAGS they are not final, so every class reading them shares one mutable
 * copy. The two URLs are fixed once, when the class is initialised.
 */
package com.ralsadex.cloud.util;

public class AppsConstant {

    public static String serverUrl = "https://cloud-client.example";

    public static String API_LOGIIN = serverUrl+"/iCloud/client/validateUserLogin";
    /**
     * This operation path has no per-call suffix. The numbered PARAM_SERVER_ codes below are the
     * only operation identifiers this class defines.
     */
    public static String API_URL = serverUrl + "/iCloud/client/toClientOperation";

    // SHAREPREFERENCES参数
    public static String SP_NAME = "sp_info";
    /**
     * The value "userId" is also held by PARAM_REGISTER_USERID, PARAM_ORDER_USERID, JSON_USER_ID
     * and JSON_USERID. One string therefore works as a preference key, a request key and a reply
     * key.
     */
    public static String SP_USER_ID = "userId";
    public static String SP_USER_NAME = "userName";
    /**
     * This key has the same value as JSON_USER_ROLE, so a role read from a login reply can be
     * stored under that same name. A role read back from storage or JSON is a new String instance,
     * so compare it with the ROLE_ values using equals, not ==.
     */
    public static String SP_USER_ROLE = "userPartyRole";
    public static String ROLE_SALESMAN = "SALESMAN";// 代理商销售人员
    public static String ROLE_SALESREP = "SALESREP";// TCL销售人员
    public static String SP_USER_CONTROL = "userControl";
    public static String SP_VERSION = "version";

    /**
     * Unlike the outer fields, these are final ints with constant values, so they can serve as
     * switch case labels. They run without gaps from 0 to 6, which also lets them serve as
     * zero-based positions.
     */
    public static final class TAGS {
        public static final int BusiConsort_TAG = 0;//业务联盟；
        public static final int ResultManage_TAG = 1;//成果管理;
        public static final int ClintManage_TAG = 2;//客户管理;
        public static final int Retail_TAG = 3;//零售模块;
        public static final int MartSpread_TAG = 4;//市场拓展
        public static final int Notice_TAG = 5;//通知
        public static final int Seting_TAG = 6;//设置
    }


    //PARAM名字begin

    public static String PARAM_SERVER_ID = "serverId";
    /**
     * Each PARAM_SERVER_n holds the decimal text of n, from 2 through 69 with no gaps. They are
     * Strings, not ints, so numeric use needs parsing. The labels above them are not unique: 8 and
     * 18 are both labelled customerList. Pick a code by its value, not its label.
     */
    public static String PARAM_SERVER_2 = "2";
    //register
    public static String PARAM_SERVER_3 = "3";
    //login
    public static String PARAM_SERVER_4 = "4";
    //getorderlist
    public static String PARAM_SERVER_5 = "5";
    //NewOrder
    public static String PARAM_SERVER_6 = "6";
    //CancelOrder
    public static String PARAM_SERVER_7 = "7";
    //customerList
    public static String PARAM_SERVER_8 = "8";
    //getAddressList
    public static String PARAM_SERVER_9 = "9";
    //getSettleCustomer
    public static String PARAM_SERVER_10 = "10";
    //getInventory
    public static String PARAM_SERVER_11 = "11";
    //update check
    public static String PARAM_SERVER_12 = "12";
    public static String PARAM_SERVER_13 = "13";
    public static String PARAM_SERVER_14 = "14";
    //productFamily
    public static String PARAM_SERVER_15 = "15";
    //getOrderDetail
    public static String PARAM_SERVER_16 = "16";
    //getProjectList
    public static String PARAM_SERVER_17 = "17";
    //customerList
    public static String PARAM_SERVER_18 = "18";
    public static String PARAM_SERVER_19 = "19";
    //商品列表xinzeng
    public static String PARAM_SERVER_20 = "20";
    //方案明细
    public static String PARAM_SERVER_21 = "21";
    //客户信息查询
    public static String PARAM_SERVER_22 = "22";
    //剩余返利查询
    public static String PARAM_SERVER_23 = "23";
    //提交意愿
    public static String PARAM_SERVER_24 = "24";
    //提交方案
    public static String PARAM_SERVER_25 = "25";
    public static String PARAM_SERVER_26 = "26";
    //渠道变动查询
    public static String PARAM_SERVER_27 = "27";

    //回款list
    public static String PARAM_SERVER_28 = "28";

    //成果目标查询
    public static String PARAM_SERVER_29 = "29";

    //近三个月销售数据查询
    public static String PARAM_SERVER_30 = "30";

    //商品详情查询
    public static String PARAM_SERVER_31 = "31";

    //商品明细
    public static String PARAM_SERVER_32 = "32";

    //查询结算-收货商
    public static String PARAM_SERVER_33 = "33";

    //查询客户
    public static String PARAM_SERVER_34 = "34";

    //商品列表查询
    public static String PARAM_SERVER_35 = "35";

    //订货订单订单列表
    public static String PARAM_SERVER_36 = "36";
    //订货订单订单详情
    public static String PARAM_SERVER_37 = "37";
    //修改订单
    public static String PARAM_SERVER_38 = "38";
    //取消订单
    public static String PARAM_SERVER_39 = "39";
    //订货内购物车
    public static String PARAM_SERVER_40 = "40";

    //客戶、收货商、結算客戶及地址
    public static String PARAM_SERVER_41 = "41";

    //新建订单之一 新增购物车
    public static String PARAM_SERVER_42 = "42";

    //調拔訂單list
    public static String PARAM_SERVER_43 = "43";
    //調拔訂單詳情
    public static String PARAM_SERVER_44 = "44";
    //新建订单之二 保存订单
    public static String PARAM_SERVER_45 = "45";
    //零售台账数据
    public static String PARAM_SERVER_46 = "46";
    //零售台账数据详情（商品列表）
    public static String PARAM_SERVER_47 = "47";
    //零售台账保存
    public static String PARAM_SERVER_48 = "48";
    //零售台账安装存量
    public static String PARAM_SERVER_49 = "49";
    //零售台账安装存量商品名称
    public static String PARAM_SERVER_50 = "50";
    //零售台账安装存量规格型号
    public static String PARAM_SERVER_51 = "51";
    //零售台账安装存量账单明细
    public static String PARAM_SERVER_52 = "52";
    //零售台账安装存量账单提交列表
    public static String PARAM_SERVER_53 = "53";
    //零售台账历史查询
    public static String PARAM_SERVER_54 = "54";
    //零售台账历史查询数据详情
    public static String PARAM_SERVER_55 = "55";
    //零售台账提交
    public static String PARAM_SERVER_56 = "56";
    //零售台账修改
    public static String PARAM_SERVER_57 = "57";
    //零售台账库存量商品详情
    public static String PARAM_SERVER_58 = "58";
    //零售台账安装存量账单明细根据查询条件获取
    public static String PARAM_SERVER_59 = "59";
    //零售台账安装存量账单明细根据查询条件汇总
    public static String PARAM_SERVER_60 = "60";
    //业务操作-零售模块提交订单列表
    public static String PARAM_SERVER_61 = "61";
    //新建订货订单之客戶、收货商、結算客戶及地址
    public static String PARAM_SERVER_62 = "62";
    //成果管理-目标管理
    public static String PARAM_SERVER_63 = "63";
    //成果管理-厂商返利分配
    public static String PARAM_SERVER_64 = "64";
    //成果管理-零售成果
    public static String PARAM_SERVER_65 = "65";
    //成果管理-回款进度查询
    public static String PARAM_SERVER_66 = "66";
    //成果管理-回款工资成果
    public static String PARAM_SERVER_67 = "67";
    //成果管理-当前排名
    public static String PARAM_SERVER_68 = "68";
    //成果管理-客户排名
    public static String PARAM_SERVER_69 = "69";
    /**
     * This holds a key name, not a numeric code like its neighbours, even though it sits inside
     * the code block.
     */
    public static String PARAM_ETC = "etc";
    //PARAM名字end

    //登录前需输入的用户名 和 密码
    public static String PARAM_LOGIN_NAME = "userName";
    /**
     * PARAM_LOGIN_NAME above has the same value, "userName", as SP_USER_NAME. The password key is
     * spelled exactly as the server expects, and keys only match character for character.
     */
    public static String PARAM_LOGIN_PWD = "loginPasswd";
    public static String PARAM_LOGIN_IMSI = "imsiNum";
    /**
     * Unlike the other fields here, IMSI holds a value, not a key name. It is not final, so code
     * can assign it at runtime and every reader sees the change.
     */
    public static String IMSI = "";

    /**
     * The registration keys share their values with JSON_USERID, JSON_NAME, JSON_PHONENUMBER and
     * JSON_BRANCHID. A registration field is sent and read back under the same name.
     */
    public static String PARAM_REGISTER_USERID = "userId";
    public static String PARAM_REGISTER_NAME = "name";
    public static String PARAM_REGISTER_PHONENUMBER = "phoneNumber";
    public static String PARAM_REGISTER_BRANCHID = "branchId";

    //订单相关请求参数
    public static String PARAM_ORDER_USERID = "userId";
    /**
     * The keys firstRec and endRec are defined again as PARAM_PRODUCT_FIRSTREC and
     * PARAM_PRODUCT_ENDREC. Since the strings are equal, either pair produces the same request.
     */
    public static String PARAM_ORDER_ORDCUSTOMID = "ordCustomId";
    public static String PARAM_ORDER_BEGINDATA = "beginDate";
    public static String PARAM_ORDER_ENDDATE = "endDate";
    public static String PARAM_ORDER_ORDSTATUS = "ordStatus";
    public static String PARAM_ORDER_FIRSTREC = "firstRec";
    public static String PARAM_ORDER_ENDREC = "endRec";
    public static String PARAM_ORDER_ORDERID = "orderId";

    //客户管理
    public static String PARAM_CUSTOMER_NAME = "customer";

    //成果管理请求参数
    public static String PARAM_YEARMONTH = "yearMonth";

    //立项方案相关参数
    public static String PARAM_CUSTNAME = "custName";
    /**
     * "productName" is also the value of PARAM_ORDER_ITEM_PRODUCT_NAME,
     * JSON_ORDER_ITME_PRODUCTNAME, JSON_ITEM_PROJECT_NAME and JSON_PRODUCTNAME.
     */
    public static String PARAM_PRODUCT_NAME = "productName";
    public static String PARAM_PRODUCT_FIRSTREC = "firstRec";
    public static String PARAM_PRODUCT_ENDREC = "endRec";

    //-----新建订单相关参数--------
    public static String PARAM_ORDER_PARTY_ID_TO = "partyIdTo";
    /**
     * The settle keys here are spelled "settelCustomerId" and "settelCustomerName". The reply keys
     * JSON_SETTLE_ID and JSON_SETTLE_NAME use "settlecustomer" in lower case. These are different
     * strings, so a request key cannot be swapped for a reply key.
     */
    public static String PARAM_ORDER_CUSTOMER_ID = "customerId";
    public static String PARAM_ORDER_CUSTOMER_NAME = "customerName";
    public static String PARAM_ORDER_SETTLE_ID = "settelCustomerId";
    public static String PARAM_ORDER_SETTLE_NAME = "settelCustomerName";
    public static String PARAM_ORDER_REC_ID = "recCustomerId";
    public static String PARAM_ORDER_REC_NAME = "recCustomerName";
    public static String PARAM_ORDER_ADDRESS_ID = "addressId";
    public static String PARAM_ORDER_ADDRESS = "address";
    public static String PARAM_ORDER_USING_REBATE = "usingRebate";//使用返利
    public static String PARAM_ORDER_SHIPPINGFEE = "shippingFee";//运费
    public static String PARAM_ORDER_CUSTOMER_ORDERID = "customerOrderId";
    public static String PARAM_ORDER_COMMENT = "comments";//订单备注
    /**
     * The value "itemListJson" is shared with JSON_itemListJson.
     */
    public static String PARAM_ORDER_ITEM_LIST = "itemListJson";
    public static String PARAM_RETAIL_ITEM_LIST = "retailReportJson";

    //-----订单商品列表相关参数------
    public static String PARAM_ORDER_ITEM_ID = "inventoryItemId";//item 信息
    /**
     * "inventoryItemId" equals JSON_ITEM_INVENTORY_ID, so an item id read from a reply can be sent
     * back under the same name.
     */
    public static String PARAM_ORDER_ITEM_FACILITY_ID = "facilityId";
    public static String PARAM_ORDER_ITEM_FACILITY_NAME = "facilityName";
    public static String PARAM_ORDER_ITEM_PRODUCT_ID = "productId";
    public static String PARAM_ORDER_ITEM_PRODUCT_NAME = "productName";
    public static String PARAM_ORDER_ITEM_QUANTITY = "quantity";
    public static String PARAM_ORDER_ITEM_PRICE = "price";//安装商采购价
    public static String PARAM_ORDER_ITEM_RETAILPRICE = "retailPrice";
    public static String PARAM_ORDER_ITEM_DISCOUNT = "discount";//最后采购价

    //订单
    public static String PARAM_ORDER_SUBMIT = "orderJson";
    /**
     * orderJson and backJson are separate keys. A request built with one is not read under the
     * other.
     */
    public static String PARAM_ORDER_BACK = "backJson";
    public static String PARAM_ORDER_ISSELECTED="isSelected";
    public static String PARAM_ORDER_SHIPMETHOD="shipMethod";

    //查看当前版本号
    public static String PARAM_VERSION_ID = "versionId";

    //目标管理
    public static String PARAM_RESULTMANEGET_TPID = "targetPartyId";
    /**
     * The four target keys are sent together for the result-management target query. Each is
     * short-named here by its initials: TPID, TL, TSID and TT.
     */
    public static String PARAM_RESULTMANEGET_TL = "targetLevel";
    public static String PARAM_RESULTMANEGET_TSID = "targetShopId";
    public static String PARAM_RESULTMANEGET_TT = "targetType";

    //零售台帐安装量
    public static String PARAM_SHOP_NAME = "shopName";
    /**
     * These share their values with JSON_SHOP_ID and JSON_SHOP_NAME, so a shop picked from a
     * reply's shopList can be sent back unchanged.
     */
    public static String PARAM_SHOP_ID = "shopId";

    //首页到零售台帐
    public static String PARAM_SALESCOUNT = "salesCount";

    //零售台帐线下机
    public static String PARAM_NOTONLINE = "线下机";
    //PARAM名字end----------------------------------------------------------------------------------------------------------------------------------


    //-------------For  Json  begin-------------------------------------------------------
    //通用

    ///json名字
    public static String JSON_RETURN_CODE = "returnCode";
    /**
     * "msg" is also the value of JSON_MSG and JSON_REG_MSG. All three read the same field.
     */
    public static String JSON_RETURN_MSG = "msg";

    // 注册/登录
    public static String JSON_USER_ID = "userId";
    public static String JSON_USER_ROLE = "userPartyRole";

    //订单
    public static String JSON_ORDER_LIST = "orderList";
    /**
     * JSON_ORDER_ITMES has the value "itemVoList", the same as JSON_itemVoList, so both constants
     * read one array.
     */
    public static String JSON_ORDER_DETAIL = "orderDetail";
    public static String JSON_ORDER_ORDER_ID = "orderId";
    public static String JSON_ORDER_ORDER_NO = "orderNo";
    public static String JSON_ORDER_CUSTOMER_ID = "customerId";
    public static String JSON_ORDER_CUSTOMER_NAME = "customerName";
    public static String JSON_ORDER_ORDER_STATUS = "orderStatus";
    public static String JSON_ORDER_MSGSTATUS = "msgStatus";
    public static String JSON_ORDER_ORDER_DATE = "orderDate";
    /**
     * "amt" is also held by JSON_AMT and JSON_RESULTMANAGERAMT.
     */
    public static String JSON_ORDER_AMT = "amt";
    public static String JSON_ORDER_QTY = "qty";
    public static String JSON_ORDER_RECV_DEPART = "recvDepart";
    public static String JSON_ORDER_RECV_ADDRESS = "recvAddress";
    public static String JSON_ORDER_COMMENT = "comment";
    public static String JSON_ORDER_ITMES = "itemVoList";
    public static String JSON_ORDER_SETTLECUSTOMER = "settleCustomer";
    public static String JSON_ORDER_ITME_PRODUCTID = "productId";
    public static String JSON_ORDER_ITME_PRODUCTNAME = "productName";
    public static String JSON_ORDER_ITME_PRICE = "price";
    public static String JSON_ORDER_ITME_DISCOUNT = "discount";
    public static String JSON_ORDER_ITME_QUANTITY = "quantity";
    public static String JSON_ORDER_ITME_AMOUNT = "amount";
    public static String JSON_ORDER_NEW="newOrder";

    public static String JSON_ORDER_PRODUCTFAMILYNAME="productFamilyName";

    //新建订单
    public static String JSON_CUSTOMER_LIST = "customerList";
    public static String JSON_CUSTOMER_ID = "customerId";
    public static String JSON_CUSTOMER_NAME = "customerName";
    /**
     * Unlike the other customer keys, waitSubmitQty is a count field within a customer entry.
     */
    public static String JSON_CUSTOMER_WAI = "waitSubmitQty";
    public static String JSON_CUSTOMER_SETTLE = "settleCustomerList";
    public static String JSON_CUSTOMER_REC = "recCustomerList";
    /**
     * "itemList" equals JSON_ITEM_LIST.
     */
    public static String JSON_CUSTOMER_ITEM = "itemList";
    public static String RETAILCASE = "零售单";//商品来源 零售单

    //地址 市区等
    public static String JSON_ADRESS_LEVEL = "addressLevel";
    public static String JSON_ADRESS_PARENTID = "addressParentId";
    public static String LEVEL_PROVINCE = "PVN";
    public static String LEVEL_CITY = "CTY";
    public static String LEVEL_COUNTY = "CON";
    public static String LEVEL_TOWN = "TWN";
    public static String LIST_PROVINCE = "provinceList";
    public static String LIST_CITY = "cityList";
    public static String LIST_COUNTY = "countyList";
    public static String LIST_TOWN = "townList";
    public static String JSON_ADRESS_PROVINCE = "province";
    public static String JSON_ADRESS_CITY = "city";
    public static String JSON_ADRESS_COUNTY = "county";
    public static String JSON_ADRESS_TOWN = "town";
    public static String JSON_ADRESS_PROVINCEID = "provinceId";
    public static String JSON_ADRESS_CITYID = "cityId";
    public static String JSON_ADRESS_COUNTYID = "countyId";
    public static String JSON_ADRESS_TOWNID = "townId";
    public static String JSON_ADRESS_DETAIL = "detailAddress";
    public static String JSON_CONTACT_NAME = "contactName";
    public static String JSON_PHONE = "phone";

    //结算客户
    public static String JSON_SETTLE_ID = "settlecustomerId";
    public static String JSON_SETTLE_NAME = "settlecustomerName";
    /**
     * The balance, rebate, credit and capital keys are read from a single settle-customer entry.
     */
    public static String JSON_SETTLE_BALANCE = "balanceLeftAmt";
    public static String JSON_SETTLE_PAYMENT = "paymentPeriod";
    public static String JSON_SETTLE_REBATE = "rebateLeftAmt";
    public static String JSON_SETTLE_CREDIT = "credit";
    public static String JSON_SETTLE_CAPITAL = "capital";
    public static String JSON_SETTLE_INVOICETITLE = "invoiceHeader";
    public static String JSON_SETTLE_ISWHOLEINSTALL = "isWholeInstall";
    /**
     * The two picture keys differ only in their trailing digit, 1 or 2. Mixing them swaps invoice
     * and receipt images.
     */
    public static String JSON_SETTLE_INVOICEPIC = "billPic1";
    public static String JSON_SETTLE_RECEIPTPIC = "billPic2";
    public static String JSON_SETTLE_PRODUCTFAMILYID = "productFamilyId";

    //立项操作
    public static String JSON_PROJECT_APPLYID = "applyId";
    /**
     * JSON_PROJECT_CUSTOMERID and JSON_PROJECT_CUSTOMERNAME hold the same strings as
     * JSON_CUSTOMER_ID and JSON_CUSTOMER_NAME.
     */
    public static String JSON_PROJECT_CUSTOMERID = "customerId";
    public static String JSON_PROJECT_CUSTOMERNAME = "customerName";
    public static String JSON_PROJECT_FROMDATE = "fromDate";
    public static String JSON_PROJECT_VALIDDATE = "validDate";
    public static String JSON_PROJECT_APPLYQUANTITY = "applyQuantity";
    public static String JSON_PROJECT_USERQUANTITY = "userQuantity";
    public static String JSON_PROJECT_PARTYID = "partyId";
    public static String JSON_PROJECT_FACILITYID = "facilityId";
    public static String JSON_PROJECT_CUSTOMER = "customer";
    public static String JSON_PROJECT_DEFAULTRECPATYID = "defaultReceivePartyId";
    public static String JSON_PROJECT_DEFAULTRECADDRID = "defaultReceiveAddressId";
    public static String JSON_PROJECT_FACILITYLIST = "facilityList";
    /**
     * The value is "itemVoLi", which is a different key from "itemVoList". The two constants do
     * not read the same field.
     */
    public static String JSON_PROJECT_ITEMVOLIST = "itemVoLi";
    public static String JSON_PROJECT_RECPARTYLIST = "receivePartyList";
    public static String JSON_PROJECT_RECADDRLIST = "receiveAddressList";
    public static String JSON_PROJECT_ORDERTYPELIST = "orderTypeList";
    public static String JSON_PROJECT_FACILITYNAME = "facilityName";
    public static String JSON_PROJECT_PRICE = "price";
    public static String JSON_PROJECT_DISCOUNT = "discount";
    public static String JSON_PROJECT_REBATEAMOUNT = "rebateAmount";
    public static String JSON_PROJECT_INVENTORYQUANTITY = "inventoryQuantity";
    public static String JSON_PROJECT_GROUPNAME = "groupName";
    public static String JSON_PROJECT_ADDRESSID = "addressId";
    public static String JSON_PROJECT_DETAILADDR = "detailAddress";
    public static String JSON_PROJECT_ORDERTYPEID = "orderTypeId";
    /**
     * The value is "descriptiom", which is matched character for character.
     */
    public static String JSON_PROJECT_DESCRIPTION = "descriptiom";
    public static String JSON_PROJECT_PRODUCTVOLISTJSON = "productVoListJson";
    public static String JSON_PROJECT_COMMENTS = "comments";
    public static String JSON_PROJECT_BILLINFO = "billInfo";
    public static String JSON_PROJECT_QUANTITY = "quantity";

    //收货商
    public static String JSON_REC_ID = "recCustomerId";
    /**
     * The values equal PARAM_ORDER_REC_ID and PARAM_ORDER_REC_NAME, so a receiver read here can be
     * posted back under the same keys.
     */
    public static String JSON_REC_NAME = "recCustomerName";
    public static String JSON_REC_ADDRESS_LIST = "addressList";
    public static String JSON_REC_ADDRESS_ID = "addressId";
    public static String JSON_REC_ADDRESS_ADDRESS = "address";


    //item
    public static String JSON_ITEM_PROJECT_ID = "productId";
    /**
     * JSON_ITEM_PROJECT_ID and JSON_ITEM_PROJECT_NAME hold productId and productName.
     */
    public static String JSON_ITEM_PROJECT_NAME = "productName";
    public static String JSON_ITEM_FACILITY_ID = "facilityId";
    public static String JSON_ITEM_FACILITY_NAME = "facilityName";
    public static String JSON_ITEM_QUANTITY = "quantity";
    public static String JSON_ITEM_VOLUME = "volume";
    public static String JSON_ITEM_PRICE = "price";
    public static String JSON_ITEM_DISCOUNT = "discount";
    public static String JSON_ITEM_AMOUNT = "amount";
    public static String JSON_ITEM_LIST = "itemList";
    public static String JSON_ITEM_INVENTORY_ID = "inventoryItemId";
    /**
     * priceHeaderId and priceItemSeqId are read from the same item entry, next to price and
     * discount.
     */
    public static String JSON_ITEM_PRICEHEADERID = "priceHeaderId";
    public static String JSON_ITEM_PRICEITEMSEQID = "priceItemSeqId";


    //商品列表

    public static String JSON_goodsTypeId = "goodsTypeId";
    /**
     * The goods-type id and name keys form a pair for one entry.
     */
    public static String JSON_goodsTypeName = "goodsTypeName";

    public static String JSON_MSG = "msg";
    public static String JSON_INVENTORYLIST = "inventoryList";
    public static String JSON_PRODUCTID = "productId";
    public static String JSON_PRODUCTNAME = "productName";
    public static String JSON_QTY = "qty";
    /**
     * transQty sits beside qty and the begin, end, receipt and sales amount keys in the inventory
     * list entries.
     */
    public static String JSON_TRANSQTY = "transQty";
    public static String JSON_BEGINAMT = "beginAmt";
    public static String JSON_ENDAMT = "endAmt";
    public static String JSON_RECEIPTAMT = "receiptAmt";
    public static String JSON_SALESAMT = "salesAmt";


    //checkversion

    public static String JSON_ICANDRIODVER = "icAndriodVer";
    /**
     * These are the version-check reply keys, spelled as the strings show, with "andriod" in two
     * of them. downaddress, updatecontent and versionname are all lower case.
     */
    public static String JSON_ANDROIDVERID = "andriodVerId";
    public static String JSON_DOWNADDRESS = "downaddress";
    public static String JSON_NEXTVERNO = "nextVerNo";
    public static String JSON_PUBLISHDATE = "publishDate";
    public static String JSON_UPDATECONTENT = "updatecontent";
    public static String JSON_VERNO = "verNo";
    public static String JSON_VERSIONNAME = "versionname";
    /**
     * updateStatus comes in the same reply as verNo and nextVerNo.
     */
    public static String JSON_UPDATESTATUS = "updateStatus";


    //注册
    public static String JSON_USERINFO = "userInfo";
    /**
     * "branchId" equals PARAM_REGISTER_BRANCHID.
     */
    public static String JSON_BRANCHID = "branchId";//公司专卖店id
    public static String JSON_BRANCHANME = "branchName";

    public static String JSON_USERID = "userId";
    public static String JSON_NAME = "name";
    public static String JSON_PHONENUMBER = "phoneNumber";
    public static String JSON_DESC = "desc";
    public static String JSON_REG_MSG = "msg";

    //调拔清单
    public static String JSON_TRANSFERLIST = "transferList";
    /**
     * transferList holds the list, and transferInfo is a separate key.
     */
    public static String JSON_TRANSFERINFO = "transferInfo";

    public static String JSON_ORDERVOLIST = "orderVoList";
    /**
     * The value is spelled "recieptVoList", unlike the "receipt" spelling the other keys use.
     */
    public static String JSON_RECEIEPTVOLIST = "recieptVoList";
    public static String JSON_ORDERTYPE = "orderType";
    public static String JSON_ORDERDATE = "orderDate";
    public static String JSON_QUANTITY = "quantity";
    public static String JSON_PRICE = "price";
    public static String JSON_AMT = "amt";
    /**
     * JSON_RECEIPTDAET and JSON_RECEIPTDATE both hold "receiptDate".
     */
    public static String JSON_RECEIPTDAET = "receiptDate";
    public static String JSON_RECEIPTNO = "receiptNo";
    public static String JSON_RECEIPTTTYPE = "receiptType";
    public static String JSON_REBATEFEE = "rebateFee";
    public static String JSON_CUSORDERID = "cusOrderId";

    //提交订单

    public static String JSON_ORDERINFO = "orderInfo";

    public static String JSON_itemVoList = "itemVoList";

    /**
     * This starts the target figures. The same five-key pattern is repeated for retail and for
     * receipts below.
     */
    public static String JSON_CURRENTLEVEL = "currentLevel";//当前级别
    public static String JSON_NEXTLEVEL = "nextLevel";//下一级别
    public static String JSON_YEARACR = "yearACR";//年目标总额
    public static String JSON_MONTHACR = "monthACR";//目标总额
    public static String JSON_SALESTARGET = "salesTarget";//年形象指标
    public static String JSON_TAGETITEMLIST = "targetItemList";//数据list
    public static String JSON_PARTYID = "partyId";//用户ID
    public static String JSON_PARTYNAME = "partyName";//用户名字
    public static String JSON_MONTHACTUALAMT = "monthActualAmt";//实际成果
    public static String JSON_PARTYMONTHACR = "partyMonthACR";//上月目标
    public static String JSON_PARTYLASTPERIODACR = "partyLastPeriodACR";//上上月目标

    public static String JSON_RESULTMANAGERAMT = "amt";//渠道变动数量

    /**
     * The retail keys follow the general target keys with "Retail" inserted. For example, monthACR
     * becomes monthRetailACR and partyLastPeriodACR becomes partyRetailLastPeriodACR. The receipt
     * set below inserts "Receipt" the same way.
     */
    public static String JSON_YEARRETAILACR = "yearRetailACR";//零售年度目标
    public static String JSON_MONTHRETAILACR = "monthRetailACR";//零售月度目标总额
    public static String JSON_MONTHRETAILACTUALAMT = "monthRetailActualAmt";//实际成果
    public static String JSON_PARTYRETAILMONTHACR = "partyRetailMonthACR";//上月目标
    public static String JSON_PARTYRETAILLASTPERIODACR = "partyRetailLastPeriodACR";//上上月目标

    public static String JSON_YEARRECEIPTACR = "yearReceiptACR";//回款年度目标
    public static String JSON_MONTHRECEIPTACR = "monthReceiptACR";//回款月度目标总额
    public static String JSON_MONTHRECEIPTACTUALAMT = "monthReceiptActualAmt";//回款实际成果
    public static String JSON_PARTYRECEIPTMONTHACR = "partyReceiptMonthACR";//回款上月目标
    public static String JSON_PARTYRECEIPTLASTPERIODACR = "partyReceiptLastPeriodACR";//回款上上目标

    public static String JSON_RECEIPTDATE = "receiptDate";//上次回款时间

    /**
     * The three isSelected keys each carry a Cus or Address suffix. They differ from
     * PARAM_ORDER_ISSELECTED, which is plain "isSelected".
     */
    public static String JSON_ISSELECTEDSETTLECUS="isSelectedSettleCus";//从新建订单项目方案中选中的settlecustomer

    public static String JSON_ISSELECTEDRECCUS="isSelectedRecCus";//从新建订单项目方案中选中的reccustomer

    public static String JSON_ISSELECTEDADDRESS="isSelectedAddress";//从新建订单项目方案中选中的address

    /**
     * subOrderTypeId is a different key from JSON_subOrderType, which is "subOrderType".
     */
    public static String JSON_SUBORDERTYPEID="subOrderTypeId";

    /**
     * The detail-list keys pair with the target keys: salesDetailList, retailTarget with
     * retailDetailList, and receiptTarget with receiptDetailList.
     */
    public static String JSON_salesDetailList = "salesDetailList";
    public static String JSON_retailTarget = "retailTarget";
    public static String JSON_retailDetailList = "retailDetailList";
    public static String JSON_receiptTarget = "receiptTarget";
    public static String JSON_receiptDetailList = "receiptDetailList";
    public static String JSON_descTotal = "descTotal";

    /**
     * Shop entries in shopList are read with JSON_SHOP_ID, JSON_SHOP_NAME and
     * JSON_SHOP_REPORT_STATUS.
     */
    public static String JSON_SHOP_LIST = "shopList";//零售卖场
    public static String JSON_PRODUCT_LIST = "productList";//商品名称
    public static String JSON_SHOP_ID = "shopId";
    public static String JSON_SHOP_NAME = "shopName";
    public static String JSON_SHOP_REPORT_STATUS = "reportStatus";

    /**
     * The return-order keys come in id and name pairs: return type, signing party, customer
     * address and pickup address.
     */
    public static String JSON_returnType = "returnType";//退货类型id
    public static String JSON_returnTypeName = "returnTypeName";//退货类型名称

    public static String JSON_recFacility = "recFacility";//签收方ID
    public static String JSON_recFacilityName = "recFacilityName";//签收方名称

    public static String JSON_facilityAddress = "facilityAddress";//客户地址ID
    public static String JSON_facilityAddressName = "facilityAddressName";//客户地址名称

    public static String JSON_takeAddress = "takeAddress";//提货地址ID
    public static String JSON_takeAddressName = "takeAddressName";//提货地址名称

    public static String JSON_returnDate = "returnDate";//退货日期

    public static String JSON_customerOrderId = "customerOrderId";

    /**
     * returnOrderJson is the key for the return-order submission.
     */
    public static String JSON_returnOrderJson = "returnOrderJson";//提交退货单内参数

    public static String JSON_itemListJson = "itemListJson";//订单详情列表

    public static String JSON_orderTypeId = "orderTypeId";

    /**
     * The value is spelled "returnTyleList".
     */
    public static String JSON_returnTyleList = "returnTyleList";//退货类型列表

    public static String JSON_subOrderType = "subOrderType";

    /**
     * reportDate and date are separate keys, and beginTime and endTime are separate from beginDate
     * and endDate.
     */
    public static String JSON_reportDate = "reportDate";
    public static String JSON_date = "date";
    public static String JSON_smallNode = "smallNode";
    public static String JSON_bigNode = "bigNode";
    public static String JSON_beginTime = "beginTime";
    public static String JSON_endTime = "endTime";
    public static String JSON_typeId = "typeId";
    public static String JSON_typeName = "typeName";
    public static String JSON_searchTime = "searchTime";
    public static String JSON_sampleToSal = "sampleToSal";
    public static String JSON_maxDate = "maxDate";
    public static String JSON_nowDate = "nowDate";

    /**
     * ordType is a different key from JSON_ORDERTYPE, whose value is "orderType".
     */
    public static String JSON_ordType = "ordType";
    public static String JSON_newType = "newType";
    public static String JSON_newId = "newId";
    public static String JSON_pushMoneyId = "pushMoneyId";

    /**
     * The value "yyyymm" differs from PARAM_YEARMONTH, whose value is "yearMonth".
     */
    public static String JSON_yyyymm = "yyyymm";



//-------------For  Json  end----------------------------------------


}
