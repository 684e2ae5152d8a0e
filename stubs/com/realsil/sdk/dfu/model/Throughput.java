// Stand-in for com.realsil.sdk.dfu.model.Throughput (Realtek OTA): transfer speed figures.
package com.realsil.sdk.dfu.model;

public class Throughput {
}
