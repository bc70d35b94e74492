/*
 * Turns a string into a QR code bitmap using ZXing, optionally with a resource icon over a black
 * box in the center, and shows it in Compose. ProductionQRCode runs generation in a LaunchedEffect
 * keyed on its inputs and keeps the result, error and loading flag in remembered state. The Box
 * then shows the error text, a spinner or the image, checked in that order. Both generators paint
 * the BitMatrix one pixel at a time into an RGB_565 bitmap, then return a mutable ARGB_8888 copy.
 */
package com.common

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

fun generateQRCodeWithIcon(
    data: String,
    qrCodeSizeW: Int,
    qrCodeSizeH: Int,
    icon: Bitmap,
    iconSizeW: Int,
    iconSizeH: Int
): Bitmap? {
    try {
        val multiFormatWriter = MultiFormatWriter()
        // Level H is ZXing's highest error-correction level, leaving the most redundancy for the
        // modules the icon covers.
        val errorCorrectionLevel = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
        val bitMatrix: BitMatrix = multiFormatWriter.encode(data, BarcodeFormat.QR_CODE, qrCodeSizeW, qrCodeSizeH, errorCorrectionLevel)

        val bitmap = Bitmap.createBitmap(qrCodeSizeW, qrCodeSizeH, Bitmap.Config.RGB_565)
        // One setPixel call per pixel, so the default 171 by 191 size makes 32,661 calls.
        for (x in 0 until qrCodeSizeW) {
            for (y in 0 until qrCodeSizeH) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        // A Canvas needs a mutable bitmap, so the drawing goes onto this copy.
        val qrBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(qrBitmap)
        // With the defaults, (171 - 45) / 2 = 63 and (191 - 51) / 2 = 70, so the box spans x 63 to
        // 108 and y 70 to 121.
        val centerW = (qrCodeSizeW - iconSizeW) / 2f
        val centerH = (qrCodeSizeH - iconSizeH) / 2f

        // Draw a black rectangle at the center of the QR code
        val paint = Paint()
        paint.color = Color.BLACK
        // Any transparent parts of the icon show this black fill rather than the QR modules
        // underneath.
        canvas.drawRect(centerW, centerH, centerW + iconSizeW, centerH + iconSizeH, paint)

        // Resize icon to fit within the center rectangle
        val resizedIcon = Bitmap.createScaledBitmap(icon, iconSizeW, iconSizeH, false)

        // Draw the resized icon in the center of the rectangle
        canvas.drawBitmap(resizedIcon, centerW, centerH, null)

        return qrBitmap
    } catch (e: WriterException) {
        // Only WriterException is caught here; other exceptions reach the caller, and
        // ProductionQRCode stores them as its error.
        e.printStackTrace()
    }
    return null
}

/**
 * Same rasterization as above, but with ZXing's default error correction and no icon.
 */
fun generateQRCode(data: String, qrCodeSizeW: Int, qrCodeSizeH: Int): Bitmap? {
    return try {
        val multiFormatWriter = MultiFormatWriter()
        val bitMatrix: BitMatrix = multiFormatWriter.encode(data, BarcodeFormat.QR_CODE, qrCodeSizeW, qrCodeSizeH)

        val bitmap = Bitmap.createBitmap(qrCodeSizeW, qrCodeSizeH, Bitmap.Config.RGB_565)
        for (x in 0 until qrCodeSizeW) {
            for (y in 0 until qrCodeSizeH) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        bitmap.copy(Bitmap.Config.ARGB_8888, true)
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}

@Composable
fun ProductionQRCode(
    resources: Resources,
    data: String,
    modifier: Modifier = Modifier,
    sizeW: Int = 171,
    sizeH: Int = 191,
    icon: Int? = null,
    iconSizeW: Int = 45,
    iconSizeH: Int = 51,
    showProgress: Boolean = true // Controls whether the CircularProgressIndicator is shown while loading
) {
    var isLoading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<Throwable?>(null) }
    var qrBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Changing any key cancels the running effect and starts a new one; changing only resources or
    // showProgress does not regenerate the code.
    LaunchedEffect(data, sizeW, sizeH, icon, iconSizeW, iconSizeH) {
        isLoading = true
        error = null
        try {
            // A null icon or -1 means no icon; that path runs on the effect's own dispatcher, and
            // only the icon path switches to IO.
            qrBitmap = if (icon == null || icon == -1) {
                generateQRCode(data = data, sizeW, sizeH) // Pass both dimensions
            } else {
                // If the resource cannot be decoded this returns null, and the !! below throws, so
                // the failure is recorded as error.
                val bitmap = BitmapFactory.decodeResource(resources, icon)
                withContext(Dispatchers.IO) {
                    generateQRCodeWithIcon(data = data, sizeW, sizeH, bitmap!!, iconSizeW, iconSizeH)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = e
        } finally {
            // A cancelled run leaves the flag alone, because the restarted effect sets it again.
            if (isActive) isLoading = false
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // An error takes priority over loading; with showProgress false, loading falls through to
        // the image branch.
        if (error != null) {
            Text(
                text = "Failed to generate QR Code",
                fontSize = 12.sp
            )
        } else if (isLoading && showProgress) {
            // Dp divided by Int keeps the fraction, so the default width gives 42.75 dp.
            CircularProgressIndicator(
                modifier = Modifier.size(sizeW.dp/4)
            )
        } else {
            // A null bitmap, for example while loading with no spinner, draws nothing.
            qrBitmap?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .width(sizeW.dp)
                        .height(sizeH.dp), // Set both width and height
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
