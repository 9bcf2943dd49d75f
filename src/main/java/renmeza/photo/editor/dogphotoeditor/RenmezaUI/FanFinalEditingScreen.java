package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

public class FanFinalEditingScreen extends AppCompatActivity {
    public static int selectedBackground;
    public static Bitmap finalBitmap;
    public static String finalImagePath;
}
