/*
 * Turns an Intent into KeyCloakParameters. A shared companion routine and a fixed DEVELOP decoder
 * do the work. The routine strips the scheme, Base64-decodes and gunzips the rest, then re-parses
 * the text as a query. It then reads single parameters by the keys held in
 * DaldeRexKeyCloakParametersDecoder.
 */
package com.dalderex.dalderex.domain

import android.content.Intent
import android.net.Uri
import android.util.Base64

interface KeyCloakParametersDecoder {
    fun decodeParameters(intent: Intent): KeyCloakParameters

    companion object {
        // The deep link carries a Base64-encoded, gzipped query string after the scheme
        fun keyCloakParameters(deepLink: String): KeyCloakParameters {
            // Every occurrence of the scheme is removed, not only a leading one, so only the
            // Base64 payload is left.
            val encodedQuery = deepLink.replace("dalderex://", "")
            val queryString = ungzip(Base64.decode(encodedQuery, Base64.DEFAULT))
            val authDeeplink = Uri.parse("dalderex://?$queryString")

            val refreshToken = authDeeplink.getQueryParameter(DaldeRexKeyCloakParametersDecoder.KEY_REFRESH_TOKEN) ?: ""
            val email = authDeeplink.getQueryParameter(DaldeRexKeyCloakParametersDecoder.KEY_EMAIL) ?: ""
            return KeyCloakParameters(refreshToken, email)
        }

        val DEVELOP = object : KeyCloakParametersDecoder {
            // Ignores the Intent and always decodes the same embedded link.
            override fun decodeParameters(intent: Intent): KeyCloakParameters {
                return keyCloakParameters("dalderex://H4sIAAAAAAAAAx2QS3OrOhCE/83ZOQXCOGFxqo4xGISRCLZ4SJsUBmwkENiBmMevv+QuZjFV091fz3d5+y776mvo6rL9W85edXVyHnDvEi1QxRz2UA4PdoA7KOMKLXBZZ/JJtDCyH7Bjq/iickzus0/olhE6Y8IEXqL5f2171vNfbf1I44NnvP0GFEnIg6bnNI2VzDHmLH00OfcK/+CpOYjnFDQ1FB1nIleZRbdoQQMl9RZxRWEi3PqkkYzAgUmoIysCyPHq9WaEfOQsrcZVO60AGiY5wGSvrb7PwqnXUnDGMtSYpDM7qBJLe/TJuaECDoF1FMFBWTCItkxECrbuauAgvmofNF15ha0hQUds7VVk5etTdM443CGSz1jsFWSFCp5Hnmsx/2XHlg2YxWpsRQMSCNCVnQqk+4k9I2EPLAn1IDlyuhQVdpj0AdIwCNfsUPOJWSOHDquHgrjKV46V06upsCckGA8SNAUXQ9IlBwhEAPO1C4DAJ6FGRb52WTteFB0TOFMR6SyJBZIRv4VvLjN2W/OBhnhr695zMJINUn4gEelF084ByuYP79Bcy2zMsEOeefGyzkMetyUtCly6IRbs8GXaqWm/K0+Tu1cAI2EGx97/0U6eHWTurUsv0fWcqBN+bzrj87V/6WFiX07lvQHHH9vLVGjDXftd3cq70lslxBbUQbC8duMx/KTXp0M/I3o50d5p1TwLh9p9JD2OXPisvKyfbuAmw49eplENVKMdR3/vkGqfWd5RKVwivysRnHVhTofOiqbO8mJFAR+pC8PBXfq5u84yTmJwMm5DJl/vVfuY2ugd62IDT+dON2sCy/yEz49l8cfNptwF83RE+kbJzQ+nvHm7TbpZNHtsLl/xsciMmt//lDLjzd+flg9gzJrm3/13f8s7+R9RtUbcXgMAAA==")
            }
        }
    }
}
