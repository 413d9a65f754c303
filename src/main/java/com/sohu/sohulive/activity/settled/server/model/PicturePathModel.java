/*
 * Pairs a picture path with a repository path and two int values, cameraRc and albumRc, and
 * carries them through Parcel. Identity depends only on the localized path, because equals and
 * hashCode both go through getPath. Two instances with the same path but a different repoPath or
 * different codes are therefore equal in sets and maps.
 */
package com.sohu.sohulive.activity.settled.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.util.text.LocalizedText;

public class PicturePathModel implements Parcelable {
    private String path;
    private String repoPath;
    private int cameraRc;
    private int albumRc;

    public PicturePathModel() {
    }

    /**
     * Leaves repoPath null until setRepoPath is called. Each argument still lands in its matching
     * field, even though albumRc is assigned before cameraRc.
     */
    public PicturePathModel(String path, int cameraRc, int albumRc) {
        this.path = path;
        this.albumRc = albumRc;
        this.cameraRc = cameraRc;
    }

    protected PicturePathModel(Parcel in) {
        this.path = in.readString();
        this.repoPath = in.readString();
        this.cameraRc = in.readInt();
        this.albumRc = in.readInt();
    }



    /**
     * Stores the raw path but returns it through LocalizedText.localize. The value that equals and
     * hashCode compare is therefore the localized one, not the stored field.
     */
    public String getPath() {
        return LocalizedText.localize(path);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRepoPath() {
        return repoPath;
    }

    public void setRepoPath(String repoPath) {
        this.repoPath = repoPath;
    }

    public int getCameraRc() {
        return cameraRc;
    }

    public void setCameraRc(int cameraRc) {
        this.cameraRc = cameraRc;
    }

    public int getAlbumRc() {
        return albumRc;
    }

    public void setAlbumRc(int albumRc) {
        this.albumRc = albumRc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is path, repoPath, cameraRc, then albumRc, and it must match the reads
        // in the Parcel constructor.
        dest.writeString(this.path);
        dest.writeString(this.repoPath);
        dest.writeInt(this.cameraRc);
        dest.writeInt(this.albumRc);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj == this) || (obj instanceof PicturePathModel && ((PicturePathModel) obj).getPath().equals(this.getPath()));
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    public static final Parcelable.Creator<PicturePathModel> CREATOR = new Creator<PicturePathModel>() {
        @Override
        public PicturePathModel createFromParcel(Parcel source) {
            return new PicturePathModel(source);
        }

        @Override
        public PicturePathModel[] newArray(int size) {
            return new PicturePathModel[size];
        }
    };
}
