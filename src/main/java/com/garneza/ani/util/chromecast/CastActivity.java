package com.garneza.ani.util.chromecast;

public class CastActivity {
}
