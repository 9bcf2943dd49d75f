/*
 * Plain holder for one server item, as stored by the launch screen: name, app link and thumbnail
 * URL each have a getter and a setter, and text has only a setter.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

public class ServerItem {
    private String appLink;
    private String name;
    private String thumbnailUrl;
    private String text;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppLink() {
        return this.appLink;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
