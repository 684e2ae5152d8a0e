/*
 * Wraps a response code and a list of ContactData; both are read-only, and data is null until
 * filled.
 */
package com.zallelin.jclife.model.contact;

import java.util.List;

public class ContactRootData {
    private int code;
    private List<ContactData> data;

    public int getCode() {
        return code;
    }

    public List<ContactData> getData() {
        return data;
    }
}
