/*
 * Draws a single-line, 56dp-high Compose text field that shows an error only through its rounded
 * background and, for password keyboards, masks the input and offers an eye button to reveal it.
 * The first function holds the layout. The second takes alias parameter names, where each alias
 * defaults to the one before it, so the alias furthest along a chain wins: text over input,
 * textFiend and value; onChange over updateText, setText and onValueChange; hint over label; and
 * isDisabled over isIncorrect and isError. It then forwards the result to the first function.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.colors.ThemeWrapper

@Composable
fun UniversalInputBox(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Reveal state for password input. Because it is kept by remember, it survives recomposition
    // but starts hidden again when the field leaves and re-enters the composition.
    var isPasswordVisible by remember { mutableStateOf(false) }

    // The caller's modifier comes first, so its entries apply before the fixed full width, the
    // 56dp height and the rounded background.
    val boxModifier = modifier
        .fillMaxWidth()
        .height(56.dp)
        .background(
            color = if (isError) {
                Color(0xFF5B1414)                        // red notify color
            } else ThemeWrapper.colorsPalette.textInputBackground, // base color form box
            shape = RoundedCornerShape(8.dp)
        )

    // For a Password keyboard type, the caller's visualTransformation is ignored and the input
    // stays masked until the eye button sets isPasswordVisible. Every other keyboard type uses the
    // caller's transformation unchanged.
    val visualTransform = if (keyboardOptions.keyboardType == KeyboardType.Password)
        if (isPasswordVisible)
            VisualTransformation.None
        else
            PasswordVisualTransformation()
    else
        visualTransformation

    // Container and indicator colors are transparent, so the background drawn by boxModifier is
    // the only fill and no underline shows. Because isError is passed as false here, error styling
    // comes only from that background color.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = boxModifier,
        label = {
            Text(
                text = label,
                color = Color(0x66FFFFFF)
            )
        },
        isError = false, // use manualy
        visualTransformation =  visualTransform,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.White,
            disabledTextColor = Color.Gray,
            backgroundColor = Color.Transparent,
            cursorColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        ),
        trailingIcon =  {
            if (keyboardOptions.keyboardType == KeyboardType.Password) {
                // Shown only for password fields. Each click flips isPasswordVisible, which
                // recomposes the field with the other transformation and swaps the content
                // description below.
                IconButton(
                    onClick = { isPasswordVisible = !isPasswordVisible }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.password_eye),
                        contentDescription = if (isPasswordVisible) "Hide password" else "Show password",
                    )
                }
            }
        }
    )
}

/**
 * UniversalInputBox under the names that its callers give the arguments: textFiend, input or text
 * for value; setText, updateText or onChange for onValueChange; hint for label; isIncorrect or
 * isDisabled for isError.
 */
@Composable
fun UniversalInputBox(
    modifier: Modifier = Modifier,
    value: String = "", textFiend: String = value, input: String = textFiend, text: String = input,
    onValueChange: (String) -> Unit = {}, setText: (String) -> Unit = onValueChange,
    updateText: (String) -> Unit = setText, onChange: (String) -> Unit = updateText,
    label: String = "", hint: String = label,
    isError: Boolean = false, isIncorrect: Boolean = isError, isDisabled: Boolean = isIncorrect,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) = UniversalInputBox(modifier, text, onChange, hint, isDisabled, visualTransformation, keyboardOptions)
