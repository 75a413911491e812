/*
 * Builds a QMUI menu dialog with one text row per language title, in list order. All rows share
 * one click listener, which tells them apart by position.
 */
package lesson.help.rfour.view;

import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.util.ArrayList;

import lesson.help.rfour.entity.LanguageModel;

public class LanguageDialog extends QMUIDialog.MenuBaseDialogBuilder<LanguageDialog> {

    public LanguageDialog(Context context) {
        super(context);
    }

    public LanguageDialog addItems(ArrayList<LanguageModel> list, DialogInterface.OnClickListener listener) {
        for (LanguageModel language : list) {

            // The row view is created from the context the builder supplies when the dialog is
            // built.
            addItem(context -> new QMUIDialogMenuItemView.TextItemView(context, language.getTitle()), listener);
        }
        return this;
    }
}
