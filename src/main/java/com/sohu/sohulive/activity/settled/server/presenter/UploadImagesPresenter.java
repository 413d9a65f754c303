/*
 * Uploads the picked image files and reports their server paths as one batch. run hands the file
 * list to the repository and collects each emitted PicturePathModel. On completion the collected
 * list is posted to view.showUploadedImages. A null item or an error posts view.showError with
 * UPLOAD_IMAGE_FAIL. With no files to send, it posts showUploadedImages at once.
 */
package com.sohu.sohulive.activity.settled.server.presenter;

import static com.sohu.sohulive.activity.settled.server.SettleApplyConstants.UPLOAD_IMAGE_FAIL;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;
import com.sohu.sohulive.activity.settled.server.mapper.SettledRepository;
import com.sohu.sohulive.activity.settled.server.model.PicturePathModel;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImagesPresenter extends Task implements SettledView {

    private List<File> imageFiles;
    /**
     * Created on the first successful item, so it stays null when nothing was uploaded, including
     * for empty input, and the view then receives null. It is never cleared, so a second run
     * appends to the first run's results.
     */
    private List<PicturePathModel> uploadedPaths;
    private SettledView.View view;
    private SettledRepository repository;

    public UploadImagesPresenter(TaskExecutor taskExecutor, Poster broadcastPoster, SettledView.View view,
                                 SettledRepository repository, List<File> imagePath) {
        super(taskExecutor, broadcastPoster);
        this.view = view;
        this.repository = repository;
        this.imageFiles = imagePath;
    }

    @Override
    public void run() {
        if (imageFiles == null || imageFiles.size() == 0) {
            showUploadedImages();
        } else {
            // Items arrive in upload-completion order, not input order, because the repository
            // merges the uploads. Each model carries its local path for matching.
            repository.uploadImages(imageFiles).subscribeWith(new DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    handleUploaded((PicturePathModel) o);
                }

                void handleUploaded(PicturePathModel uploadResult) {
                    if (uploadResult == null) {
                        showUploadError();
                    } else {
                        if (uploadedPaths == null) {
                            uploadedPaths = new ArrayList<>();
                        }
                        uploadedPaths.add(uploadResult);
                    }
                }

                // After an error, RxJava delivers no onComplete. A failed batch therefore never
                // posts showUploadedImages, even when some files had already finished.
                @Override
                public void onError(Throwable t) {
                    showUploadError();
                }

                @Override
                public void onComplete() {
                    showUploadedImages();
                }
            });
        }
    }


    private void showUploadError() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                view.showError(UPLOAD_IMAGE_FAIL);
            }
        });
    }

    private void showUploadedImages() {
        poster.post(new Runnable() {
            @Override
            public void run() {
                // Hands the view the presenter's own list reference.
                view.showUploadedImages(uploadedPaths);
            }
        });
    }

}
