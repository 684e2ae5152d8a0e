// Stand-in for com.actions.bluetooth.ota.RemoteStatus (Actions OTA): a status report from the watch.
package com.actions.bluetooth.ota;

public class RemoteStatus {
}
