/*
 * Keeps one camera provider holder per view model and fills it asynchronously. The first call to
 * getCameraProvider creates the holder, requests the ProcessCameraProvider instance for the
 * application, and registers a callback that stores the resolved provider in the holder. Later
 * calls return the same holder without starting another request.
 */
package fr.torrolix.scanner.qrcode.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.l_2;

import java.util.concurrent.ExecutionException;

public final class CameraXViewModel extends AndroidViewModel {

   public l_2<ProcessCameraProvider> cameraProvider;

   static {
      new Companion();
   }

   public CameraXViewModel(Application application) {
      super(application);
   }

   public final LiveData<ProcessCameraProvider> getCameraProvider() {
      // Only the first call starts a request, because afterwards the field stays non-null and
      // later calls go straight to the return.
      if (this.cameraProvider == null) {
         this.cameraProvider = new l_2<>();
         final d8.awb_2 future = ProcessCameraProvider.getInstance(getApplication());
         future.awb(new Runnable() {
            @Override
            public final void run() {
               // If the future failed or the thread was interrupted, the error is only logged and
               // the holder keeps no provider.
               try {
                  l_2 liveData = CameraXViewModel.this.cameraProvider;
                  liveData.h((ProcessCameraProvider) future.get());
               } catch (ExecutionException e) {
                  Log.e("CameraXViewModel", "Unhandled exception", e);
               } catch (InterruptedException e) {
                  Log.e("CameraXViewModel", "Unhandled exception", e);
               }
            }
         }, o0.awb_2.c(getApplication()));
      }

      l_2<ProcessCameraProvider> provider = this.cameraProvider;
      return provider;
   }

   public static final class Companion {

      public Companion() {
      }
   }
}
