// Stand-in for Tencent X5 (TBS) IX5WebViewExtension, the X5 core's extra calls (absent without the core).
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {

    Object invokeMiscMethod(String method, Bundle bundle);
}
