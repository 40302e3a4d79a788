/*
 * Response holding a member list and an int remain, where each member exposes only a mail address.
 */
package com.garneza.ani.mvc.model;

import java.util.List;

public class FamilyMemberList {
    private List<Data> data;
    private int remain;

    public List<Data> getData() {
        return this.data;
    }

    public int getRemain() {
        return this.remain;
    }

    public static class Data {
        private String mail;

        public String getMail() {
            return this.mail;
        }
    }
}
