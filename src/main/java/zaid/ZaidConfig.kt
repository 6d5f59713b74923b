/*
 * Settings for zaid that wrap a UaidConfig, with a default for every field.
 */
package zaid

import uaid.UaidConfig

data class ZaidConfig(
  val uaidConfig: UaidConfig = UaidConfig(),
  // V2 功能，默认不启用
  val enableFeatureV2: Boolean = false
)
