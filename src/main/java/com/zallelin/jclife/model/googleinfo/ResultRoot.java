package com.zallelin.jclife.model.googleinfo;

public class ResultRoot {
}
