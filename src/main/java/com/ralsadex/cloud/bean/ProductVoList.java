package com.ralsadex.cloud.bean;

import java.io.Serializable;

/**
 * Serializable row holding a product id, a name and a quantity, all public strings.
 */
public class ProductVoList implements Serializable {
    public String productId;
    public String productName;
    public String quantity;
}
