// Stand-in for the NIM UIKit location provider; this UIKit copy sends no location messages.
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
