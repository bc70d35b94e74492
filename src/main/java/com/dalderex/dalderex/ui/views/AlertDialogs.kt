package com.dalderex.dalderex.ui.views

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper

@Composable
fun AppAlertDialog(
    msg: String, title: String,
    confirmButtonText : String? = null,
    dismissButtonText : String? = null,
    confirmButtonClick : (()->Unit)? = null,
    dismissButtonClick : (()->Unit)? = null){

    // onDismissRequest does nothing, so back presses and outside taps never close this dialog; the
    // caller must stop showing it from a button callback.
    AlertDialog(
        backgroundColor = Color(0xff181e2e),
        onDismissRequest = {  },
        confirmButton = {
            confirmButtonClick?.let{
                // Each button exists only when its click handler is non-null; a null button text
                // still leaves the button shown, just with no label.
                Button(
                    onClick = confirmButtonClick,
                ) {
                    confirmButtonText?.let {
                        TextStyled(
                            text = it,
                            color = ThemeWrapper.colorsPalette.brandHighlight,
                        )
                    }
                }
            }
        },
        dismissButton = {
            dismissButtonClick?.let{
                Button(
                    onClick = dismissButtonClick
                ) {
                    dismissButtonText?.let {
                        TextStyled(
                            text = it,
                            color = ThemeWrapper.colorsPalette.brandHighlight,
                        )
                    }
                }
            }
        },
        title = { TextStyled(text = title, color = Color(0xffe6e1e5)) },
        text = { TextStyled(text = msg, color = Color(0xffcac4d0))}
    )
}

/**
 * AppAlertDialog under the names that its callers give the arguments: text, description or message
 * for msg; dialogTitle for title; confirmBtnText, positiveButtonName, okButtonText, confirmTitle or
 * confirmLabel for confirmButtonText; dismissBtnText, cancelTitle or cancelLabel for
 * dismissButtonText; onConfirm, onPositiveClick, onDismiss or confirmAction for confirmButtonClick
 * (onDismiss is the only button's action where the dialog has one); onCancel or cancelAction for
 * dismissButtonClick.
 */
@Composable
fun AppAlertDialog(
    text: String = "", title: String = "",
    description: String = text, message: String = description, dialogTitle: String = title,
    confirmBtnText: String? = null, positiveButtonName: String? = confirmBtnText, okButtonText: String? = positiveButtonName,
    confirmTitle: String? = okButtonText, confirmLabel: String? = confirmTitle,
    dismissBtnText: String? = null, cancelTitle: String? = dismissBtnText, cancelLabel: String? = cancelTitle,
    onConfirm: (() -> Unit)? = null, onPositiveClick: (() -> Unit)? = onConfirm, onDismiss: (() -> Unit)? = onPositiveClick,
    confirmAction: (() -> Unit)? = onDismiss,
    onCancel: (() -> Unit)? = null, cancelAction: (() -> Unit)? = onCancel,
) = AppAlertDialog(message, dialogTitle, confirmLabel, cancelLabel, confirmAction, cancelAction)
