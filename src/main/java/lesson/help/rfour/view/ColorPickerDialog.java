/*
 * Colour picker built in code with no layout file. setColor, called before showing, marks the
 * swatch to outline. A tap stores that colour, calls the listener if one is set, and closes the
 * dialog. The palette is fixed at twelve entries.
 */
package lesson.help.rfour.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A grid of course colours; tapping one hands it to the listener and closes the dialog. The
 * current colour is outlined.
 */
public class ColorPickerDialog extends DialogFragment {
    private static final String[] COLORS = {"#4C9FFF", "#3CC48D", "#FFB020", "#FF6B6B", "#A66CFF",
            "#22B8CF", "#F783AC", "#8D6E63", "#5C7CFA", "#94D82D", "#FF922B", "#495057"};
    private OnColorListener listener;
    private int color;

    public void setOnColorListener(OnColorListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The swatch side is 48 dp in pixels; at density 2 it is 96, giving 24 px padding, 12 px
        // margins and an 8 px outline.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(getContext());
        // Twelve colours in four columns make three rows.
        grid.setColumnCount(4);
        grid.setPadding(size / 4, size / 4, size / 4, size / 4);
        for (String value : COLORS) {
            int swatchColor = Color.parseColor(value);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(swatchColor);
            // The match is on the exact int, alpha included, so a colour not in the palette
            // outlines nothing.
            if (swatchColor == color) {
                shape.setStroke(size / 12, Color.BLACK);
            }
            View swatch = new View(getContext());
            swatch.setBackground(shape);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                // Each listener captures its own swatchColor from this pass of the loop.
                color = swatchColor;
                if (listener != null) {
                    listener.onColor(swatchColor);
                }
                // Closes the dialog after the listener has run.
                dismiss();
            });
        }
        return grid;
    }

    public interface OnColorListener {
        void onColor(int color);
    }
}
