package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FanEnterScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void refreshContent() {
    }
}
