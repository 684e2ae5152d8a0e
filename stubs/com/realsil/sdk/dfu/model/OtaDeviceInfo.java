// Stand-in for com.realsil.sdk.dfu.model.OtaDeviceInfo (Realtek OTA): what the connected watch reports about itself.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
}
