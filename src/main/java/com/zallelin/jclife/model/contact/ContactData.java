/*
 * Serializable contact record made of the string fields id, sosid, userId, name, remake and phone,
 * plus a normal flag. The no-argument constructor starts every string at "" and normal at true.
 * The seven-argument constructor stores whatever it is given, nulls included, and no getter
 * replaces null. toString prints all seven values for logging or debugging.
 */
package com.zallelin.jclife.model.contact;

import java.io.Serializable;

public class ContactData implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as later
     * field changes stay compatible.
     */
    private static final long serialVersionUID = -1116L;

    String id;

    String sosid;

    String userId;

    String name;

    String remake;

    String phone;

    private boolean normal;

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public ContactData() {
        id = "";
        sosid = "";
        userId = "";
        name = "";
        remake = "";
        phone = "";
        // normal defaults to true here, unlike a plain boolean field, which would start as false.
        normal=true;
    }

    public ContactData(String id, String sosid, String userId, String name, String remake, String phone, boolean normal) {
        this.id = id;
        this.sosid = sosid;
        this.userId = userId;
        this.name = name;
        this.remake = remake;
        this.phone = phone;
        this.normal = normal;
    }




    public String getSosid() {
        return sosid;
    }

    public void setSosid(String sosid) {
        this.sosid = sosid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "ContactData{" +
                "id='" + id + '\'' +
                ", sosid='" + sosid + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", remake='" + remake + '\'' +
                ", phone='" + phone + '\'' +
                ", normal=" + normal +
                '}';
    }

    /**
     * Returns the same field as isNormal, so the two accessors always agree.
     */
    public boolean getNormal() {

        return normal;
    }
}
