/*
 * Names each app screen and gives it a string resource ID for its title.
 */
package com.jalvidor.widgettodo

enum class WidgetMemoScreen(val title: Int) {
    List(R.string.memo_list_view),
    Editor(R.string.memo_editor_view),
    ImagePicker(R.string.image_picker_view),
    Privacy(R.string.privacy_view),
    Agreement(R.string.agreement_view),
    Trash(R.string.trash)
}
