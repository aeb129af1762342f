/*
 * Defines vertical slide transitions for pages entering and leaving, all driven by one shared
 * tween, so they have the same length and curve. The identity pair moves a page by a single pixel,
 * while the bottom pair offsets it by its full height.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset

/**
 * For example, on an 800 px tall page, slideInBottomAnimation starts at y=800 and eases to 0 over
 * 1000 ms. The bottom pair are vars, so they can be reassigned.
 */
object NavigationTransition {

  // 页面入场&出场动画参数配置
  private val animation: FiniteAnimationSpec<IntOffset> = tween(
    durationMillis = 1000,
    easing = LinearOutSlowInEasing
  )

  // 入场动画
  val IdentityEnter = slideInVertically(
    animationSpec = animation,
    initialOffsetY = { -1 } // 固定向上偏移1像素
  )

  // 页面出场动画
  val IdentityExit = slideOutVertically(
    animationSpec = animation,
    targetOffsetY = { -1 }
  )

  // 底部出现的页面入场动画
  var slideInBottomAnimation: EnterTransition = slideInVertically(
    animationSpec = animation,
    initialOffsetY = { it } // 页面从下到上入场
  )

  // 底部的页面出场动画
  var slideOutBottomAnimation: ExitTransition = slideOutVertically(
    animationSpec = animation,
    targetOffsetY = { it }
  )
}
