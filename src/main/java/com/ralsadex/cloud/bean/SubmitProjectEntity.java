/*
 * Serializable submission payload carrying apply, customer, receiving party and address, order
 * type, user, facility, comment and billing fields, plus product rows.
 */
package com.ralsadex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitProjectEntity implements Serializable {
    public String applyId;
    public String customer;
    public String defaultReceivePartyId;
    public String defaultReceiveAddressId;
    public String orderTypeId;
    public String userId;
    public String facilityId;
    public String comments;
    public String billInfo;
    public List<ProductVoList> productVoList ;
}
