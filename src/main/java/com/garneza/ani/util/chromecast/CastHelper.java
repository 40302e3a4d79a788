package com.garneza.ani.util.chromecast;

public class CastHelper {
}
