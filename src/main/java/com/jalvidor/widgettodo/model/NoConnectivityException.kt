/*
 * IOException with a fixed message; the Alipay flow catches it to show a connect-to-network toast.
 */
package com.jalvidor.widgettodo.model

import java.io.IOException

class NoConnectivityException : IOException("网络不可用，请检查网络连接")
