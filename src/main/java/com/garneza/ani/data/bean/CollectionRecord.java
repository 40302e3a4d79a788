package com.garneza.ani.data.bean;

public class CollectionRecord {
    public int videofrom;
}
