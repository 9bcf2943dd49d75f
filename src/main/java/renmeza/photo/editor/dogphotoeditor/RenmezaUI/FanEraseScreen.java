package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import androidx.appcompat.app.AppCompatActivity;

public class FanEraseScreen extends AppCompatActivity {
}
