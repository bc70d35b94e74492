/*
 * Draws paywall rows with Jetpack Compose: a benefit line pairing an icon with text, and a
 * selectable purchase card built from a ProductData. PurchaseItem reads the product's selected,
 * desc, free-trial and discount fields to choose the highlight, where the price goes and whether a
 * rotated badge is shown. It never changes selection itself and only reports taps through
 * onItemClick, so the caller must update the data and recompose with the new selected flag. Both
 * composables take colours from ThemeWrapper.colorsPalette and share the file-level corner radii.
 */
package com.dalderex.dalderex.ui.screens.paywall

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privenex.domain.entities.ProductData
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper

/**
 * Corner radius shared by the card's background and its selection border; radius8 is halved to
 * 4.dp for the badge corners.
 */
val radius = 12.dp
val radius8 = 8.dp

@Composable
fun PurchaseBenefitItem(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int = R.drawable.ic_benefit_protocol,
    fontSize: TextUnit = 16.sp,
    iconSize: Dp = 56.dp,
) {
    val context = LocalContext.current
    // The row's height is fixed to iconSize rather than following its content, and both children
    // centre themselves within it, which overrides the Row's Top alignment.
    val benefitModifier = Modifier
        .fillMaxWidth()
        .height(iconSize)
    Row(
        modifier = benefitModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Image(
            painter = painterResource(iconRes),
            contentDescription = "Image Benefit item",
            modifier = Modifier.align(Alignment.CenterVertically),
            contentScale = ContentScale.Crop
        )
        TextStyled(
            context.getString(textRes),
            Modifier
                .padding(start = 10.dp)
                .align(Alignment.CenterVertically),
            Color.White,
            fontSize
        )
    }
}

@Composable
fun PurchaseItem(
    purchase: ProductData,
    onItemClick: (ProductData) -> Unit = {}
) {
    val context = LocalContext.current
    // The clickable sits on the outer Box, so a tap anywhere on the card, including the badge,
    // calls onItemClick with this product.
    val modifierBtn = Modifier
        .padding(start = 0.dp, end = 0.dp)
        .fillMaxWidth()
        .clickable {
            onItemClick(purchase)
        }
    // Both branches build the same chain; the selected one adds a 2.dp brandHighlight border using
    // the same rounded shape as the background so the outline follows the fill.
    val modifier1 = if (purchase.selected) {
        Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, end = 16.dp)
            .heightIn(min = 72.dp)
            .background(ThemeWrapper.colorsPalette.oldColorPrimary, RoundedCornerShape(radius))
            .border(
                BorderStroke(
                    2.dp,
                    SolidColor(ThemeWrapper.colorsPalette.brandHighlight)
                ), RoundedCornerShape(radius)
            )
    } else
        Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, end = 16.dp)
            .heightIn(min = 72.dp)
            .background(ThemeWrapper.colorsPalette.oldColorPrimary, RoundedCornerShape(radius))

    // Two end insets combine here: the Box's own 16.dp and the card's further 16.dp in modifier1.
    // The badge aligns to TopEnd of the Box, so it overhangs the card by 16.dp at the end and by
    // the card's 8.dp top padding.
    Box(
        modifier = modifierBtn.padding(end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = modifier1,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The radio only mirrors purchase.selected; its onClick does nothing, so selection
            // comes solely from the Box's clickable.
            RadioButton(
                selected = purchase.selected,
                onClick = {},
                enabled = true,
                colors = RadioButtonDefaults.colors(
                    selectedColor = ThemeWrapper.colorsPalette.brandHighlight,
                    unselectedColor = ThemeWrapper.colorsPalette.brandHighlight,
                    disabledColor = colorResource(id = R.color.teal_700)
                )
            )

            Column() {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name turns brandHighlight when selected and stays white otherwise; the
                    // free-trial line follows the same rule.
                    TextStyled(
                        purchase.name,
                        Modifier.padding(start = 0.dp, top = 12.dp, end = 16.dp),
                        if (!purchase.selected) Color.White else ThemeWrapper.colorsPalette.brandHighlight,
                        16.sp
                    )

                    // The price is shown in exactly one place. With an empty desc it sits beside
                    // the name. Otherwise the check below puts it at the end of the description
                    // row. For example, desc "" puts the price on the top row, while a non-empty
                    // desc moves it down.
                    if (purchase.desc.isEmpty()) {
                        // 0x79ffffff is white at alpha 0x79, roughly 47% opacity, which dims the
                        // price against the name.
                        TextStyled(
                            purchase.fullPriceFormatted,
                            Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                            color = Color(0x79ffffff), fontSize = 16.sp,
                            textAlign = TextAlign.End,
                        )
                    }
                }
                if (purchase.hasFreeTrial) {
                    // String.format substitutes freeTrialPeriod into the resource's placeholder
                    // using the default locale.
                    TextStyled(
                        String.format(
                            stringResource(id = R.string.has_free_trial_for_period),
                            purchase.freeTrialPeriod
                        ),
                        Modifier.padding(start = 0.dp, top = 6.dp, end = 16.dp),
                        if (!purchase.selected) Color.White else ThemeWrapper.colorsPalette.brandHighlight,
                        12.sp
                    )
                }
                // This row is always laid out, even when desc is empty, so its 8.dp top and 12.dp
                // bottom padding still add to the card's height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 8.dp, bottom= 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TextStyled(
                        purchase.desc,
                        Modifier.padding(start = 0.dp, top = 12.dp, end = 16.dp),
                        Color.White,
                        16.sp
                    )

                    // The weighted Spacer takes the leftover width and pushes the price to the
                    // row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    if (purchase.desc.isNotEmpty()) {
                        TextStyled(
                            purchase.fullPriceFormatted,
                            Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                            color = Color(0x79ffffff), fontSize = 16.sp,
                            textAlign = TextAlign.End,
                        )
                    }
                }
            }
        }

        // Rotated discount badge in the top end corner of the card
        if (purchase.hasDiscount) {
            // The badge has a minimum size of 88 by 46.dp and is rotated 7.47 degrees clockwise
            // about its centre. Rotation does not affect layout, so its tilted corners may extend
            // past its measured bounds.
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .rotate(7.47f)
                    .defaultMinSize(minWidth = 88.dp, minHeight = 46.dp)
                    .background(
                        ThemeWrapper.colorsPalette.brandHighlight,
                        RoundedCornerShape(radius8.div(2))
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label is built by string concatenation, so a discountValue of 30 shows as
                // "-30%".
                TextStyled(
                    "-" + purchase.discountValue + "%",
                    Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontSize = 16.sp
                )

                TextStyled(
                    context.getString(R.string.purchase_best_offer),
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 14.dp, end = 14.dp, bottom = 2.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

            }
        }
    }
}
