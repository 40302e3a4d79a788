/*
 * Holds the pricing payload under one Data object. Data carries plan prices as PriceData, guide
 * screens as the ToolGuideData types, a PriceData2 of ToolInfo entries, and a Data1Bean whose
 * BuyUser has its own week, month and year prices. PriceData can also carry Play Billing
 * SkuDetails and ProductDetails objects, which are transient and are lost on Java serialization.
 * Getters return stored objects and arrays directly, so edits through them change this bean.
 */
package com.garneza.ani.data.bean;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import java.io.Serializable;
import java.util.List;

public class PriceInfo implements Serializable {
    /**
     * The single payload root, null until bound. It is reached through getData.
     */
    private Data data;

    /**
     * Most fields are read-only after binding. Only the five PriceData plan fields, from week to
     * trial_3, have setters.
     */
    public static class Data implements Serializable {
        private String link;
        private PriceData2 data2;
        /**
         * ToolGuideData is used twice here, as two independent objects that may each be null.
         */
        private ToolGuideData p1;
        private ToolGuideData p2;
        private List<ToolGuideData3> p3;
        private List<String> p5;
        private ToolGuideData6 p6;
        /**
         * The array getters below return the arrays themselves, so writing an element changes this
         * bean.
         */
        private long[] k2;
        private String[] k3;
        private String k12;
        private String k13;
        private K15Bean k15;
        private String[] h1;
        /**
         * Leads to BuyUser, whose week, month and year are separate from this class's own week,
         * month and year.
         */
        private Data1Bean data1;
        /**
         * These five PriceData slots can be replaced after binding through their setters.
         * Replacing one leaves BuyUser's prices untouched.
         */
        private PriceData week;
        private PriceData month;
        private PriceData year;
        private PriceData trail;
        private PriceData trial_3;

        public String getLink() {
            return this.link;
        }

        public PriceData2 getData2() {
            return this.data2;
        }

        public ToolGuideData getP1() {
            return this.p1;
        }

        public ToolGuideData getP2() {
            return this.p2;
        }

        public List<ToolGuideData3> getP3() {
            return this.p3;
        }

        public List<String> getP5() {
            return this.p5;
        }

        public ToolGuideData6 getP6() {
            return this.p6;
        }

        public long[] getK2() {
            return this.k2;
        }

        public String[] getK3() {
            return this.k3;
        }

        public String getK12() {
            return this.k12;
        }

        public String getK13() {
            return this.k13;
        }

        public K15Bean getK15() {
            return this.k15;
        }

        public String[] getH1() {
            return this.h1;
        }

        public Data1Bean getData1() {
            return this.data1;
        }

        public PriceData getWeek() {
            return this.week;
        }

        /**
         * Swaps the week PriceData, for example for one that has billing details attached through
         * its setters.
         */
        public void setWeek(PriceData week) {
            this.week = week;
        }

        public PriceData getMonth() {
            return this.month;
        }

        public void setMonth(PriceData month) {
            this.month = month;
        }

        public PriceData getYear() {
            return this.year;
        }

        public void setYear(PriceData year) {
            this.year = year;
        }

        public PriceData getTrail() {
            return this.trail;
        }

        public void setTrail(PriceData trail) {
            this.trail = trail;
        }

        public PriceData getTrial_3() {
            return this.trial_3;
        }

        public void setTrial_3(PriceData trial_3) {
            this.trial_3 = trial_3;
        }
    }

    /**
     * Wraps a single BuyUser reached through getPerson, which is null when absent.
     */
    public static class Data1Bean implements Serializable {
        private BuyUser person;

        public BuyUser getPerson() {
            return this.person;
        }
    }

    public static class K15Bean implements Serializable {
        public String k1;
        public String i1;
        public String i2;
        public String n1;
        public String t1;
    }

    /**
     * A second week, month and year set with getters only, so it cannot be changed through
     * methods.
     */
    public static class BuyUser implements Serializable {
        private PriceData week;
        private PriceData month;
        private PriceData year;

        public PriceData getWeek() {
            return this.week;
        }

        public PriceData getMonth() {
            return this.month;
        }

        public PriceData getYear() {
            return this.year;
        }
    }

    /**
     * One priced plan. Every text field is a String with a setter, so price and freeDays stay text
     * and any numeric use needs parsing with a null check.
     */
    public static class PriceData implements Serializable {
        private String id;
        private String pType;
        private String name;
        /**
         * Price as text, exactly as given, with no currency or number handling here.
         */
        private String price;
        private String show;
        private String cntNew;
        private String freeDays;
        /**
         * offerId and offerToken are plain Strings, so unlike the billing objects below they
         * survive Java serialization.
         */
        private String offerId;
        private String offerToken;
        /**
         * transient, so Java serialization skips both billing objects. A PriceData that is
         * serialized and read back has them null, and they must be set again through their
         * setters.
         */
        private transient SkuDetails skuDetails;
        private transient ProductDetails productDetails;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter keeps the field's lowercase p spelling, getpType.
         */
        public String getpType() {
            return this.pType;
        }

        public void setpType(String pType) {
            this.pType = pType;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return this.price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShow() {
            return this.show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getCntNew() {
            return this.cntNew;
        }

        public void setCntNew(String cntNew) {
            this.cntNew = cntNew;
        }

        public void setFreeDays(String freeDays) {
            this.freeDays = freeDays;
        }

        public String getOfferId() {
            return this.offerId;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        public String getOfferToken() {
            return this.offerToken;
        }

        public void setOfferToken(String offerToken) {
            this.offerToken = offerToken;
        }

        /**
         * Returns the attached SkuDetails, null until setSkuDetails is called or after
         * deserialization.
         */
        public SkuDetails getSkuDetails() {
            return this.skuDetails;
        }

        public void setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        /**
         * Returns the attached ProductDetails, null until set or after deserialization.
         */
        public ProductDetails getProductDetails() {
            return this.productDetails;
        }

        public void setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }
    }

    /**
     * Public ToolInfo slots with no getters, read as fields. Any slot may be null.
     */
    public static class PriceData2 implements Serializable {
        public String k1;
        public ToolInfo week;
        public ToolInfo month;
        public ToolInfo month1;
        public ToolInfo year;
        public ToolInfo trial;
    }

    /**
     * Four text fields read through getters only.
     */
    public static class ToolGuideData implements Serializable {
        private String t1;
        private String t3;
        private String t4;
        private String gif;

        public String getT1() {
            return this.t1;
        }

        public String getT3() {
            return this.t3;
        }

        public String getT4() {
            return this.t4;
        }

        public String getGif() {
            return this.gif;
        }
    }

    /**
     * The element type of the p3 list. It has six text fields and no setters.
     */
    public static class ToolGuideData3 implements Serializable {
        private String a101;
        private String a102;
        private String a103;
        private String a104;
        private String a105;
        private String a106;

        public String getA101() {
            return this.a101;
        }

        public String getA102() {
            return this.a102;
        }

        public String getA103() {
            return this.a103;
        }

        public String getA104() {
            return this.a104;
        }

        public String getA105() {
            return this.a105;
        }

        public String getA106() {
            return this.a106;
        }
    }

    /**
     * Six text fields, all read-only after binding.
     */
    public static class ToolGuideData6 implements Serializable {
        private String title;
        private String logo;
        private String gif;
        private String img;
        private String bt1;
        private String bt2;

        public String getTitle() {
            return this.title;
        }

        public String getLogo() {
            return this.logo;
        }

        public String getGif() {
            return this.gif;
        }

        public String getImg() {
            return this.img;
        }

        public String getBt1() {
            return this.bt1;
        }

        public String getBt2() {
            return this.bt2;
        }
    }

    /**
     * Returns the Data root itself, null until bound.
     */
    public Data getData() {
        return this.data;
    }
}
