package com.fenrivo.amap;

public final class R
{
    private R(){}
}
