/*
 * Pairs an id and a name, set through the two-argument constructor or left null by the empty one.
 */
package com.example.administrator.userapp.bean;

public class OfficeBean extends BaseBean{

    public String id;
    public String name;

    public OfficeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public OfficeBean() {
    }
}
