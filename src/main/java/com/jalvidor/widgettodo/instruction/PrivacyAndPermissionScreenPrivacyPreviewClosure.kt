/*
 * Accepts any AgreementCase and ignores it, acting as a do-nothing callback.
 */
package com.jalvidor.widgettodo.instruction

internal object PrivacyAndPermissionScreenPrivacyPreviewClosure : Function1<AgreementCase, Unit> {
  override operator fun invoke(it: AgreementCase) {
  }
}
