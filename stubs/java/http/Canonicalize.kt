// Stand-in for OkHttp's internal String.canonicalize (internal to OkHttp): form-encodes a name or
// value through OkHttp's public FormBody.Builder, which applies the same encoding.
package http

import java.nio.charset.Charset
import okhttp3.FormBody

fun String.canonicalize(encodeSet: String, plusIsSpace: Boolean, charset: Charset?): String =
    FormBody.Builder(charset).add(this, "").build().encodedName(0)
