package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CropView extends View {
    public static List<Point> points = new ArrayList<>();

    public CropView(Context context, Bitmap bitmap) {
        super(context);
    }

    public static boolean isKeepInside() {
        return true;
    }
}
