package com.cytevik.living;

public final class R
{
}
