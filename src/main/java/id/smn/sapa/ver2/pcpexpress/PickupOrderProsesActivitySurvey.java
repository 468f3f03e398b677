/*
 * Lets a user take up to eight survey photos with the device camera and view each one full-screen.
 * Each slot N (1 to 8) links a capture method btn_surveyN, request code N, a file "img.bhnN" under
 * Util.PATH_IMG, a byte field imgByteN, a thumbnail view image_surveyN and a viewer method
 * image_surveyN(). A capture starts the camera with that file as its output. On a successful
 * result, onActivityResult runs a KompresFileGambar task for the same file name, and its selesai
 * callback reads the file into imgByteN and shows it as the thumbnail. The viewer methods decode
 * imgByteN again and do nothing until that slot has bytes.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.smn.sapa.ver2.pcpexpress.util.KompresFileGambar;
import id.smn.sapa.ver2.pcpexpress.util.Util;

import java.io.File;

/**
 * The toolbar field and appBar() are not declared here, so they come from BaseActivity.
 */
public class PickupOrderProsesActivitySurvey extends BaseActivity {
    /**
     * Set to this activity at the end of onCreate and cleared in onDestroy, so getInstance()
     * returns null before creation and after destruction; callers have to handle that null.
     */
    private static PickupOrderProsesActivitySurvey instance;
    EditText txt_desc;
    /**
     * Holds the eight thumbnails; it is shown in onCreate and shown again after every successful
     * decode.
     */
    @BindView(R.id.panelImageSurvey)
    View panelImageSurvey;
    /**
     * Thumbnail for slot 1. image_survey2 to image_survey8 follow the same pattern, and each is
     * filled only from its matching imgByte field.
     */
    @BindView(R.id.image_survey1)
    ImageView image_survey1;
    @BindView(R.id.image_survey2)
    ImageView image_survey2;
    @BindView(R.id.image_survey3)
    ImageView image_survey3;
    @BindView(R.id.image_survey4)
    ImageView image_survey4;
    @BindView(R.id.image_survey5)
    ImageView image_survey5;

    @BindView(R.id.image_survey6)
    ImageView image_survey6;
    @BindView(R.id.image_survey7)
    ImageView image_survey7;
    @BindView(R.id.image_survey8)
    ImageView image_survey8;
    /**
     * Bytes of the latest slot-1 photo as read back from disk. It stays null until a capture's
     * callback reads the file, and the viewer method treats null as "no photo yet". imgByte2 to
     * imgByte8 do the same for their slots.
     */
    private byte[] imgByte1;
    private byte[] imgByte2;
    private byte[] imgByte3;

    private byte[] imgByte4;
    private byte[] imgByte5;
    private byte[] imgByte6;
    private byte[] imgByte7;
    private byte[] imgByte8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_order_proses_survey);
        // Empty VM policy so file:// URIs can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Runs after setContentView because binding looks up each @BindView id in the inflated
        // layout; the bound fields are null before this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appBar();

        panelImageSurvey.setVisibility(View.VISIBLE);
        // Published last, so any caller that gets the instance through getInstance() finds the
        // views already bound.
        instance = this;
    }

    public static PickupOrderProsesActivitySurvey getInstance() {
        return instance;
    }


    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy() so getInstance() stops returning an activity that is
        // being destroyed.
        instance = null;
        super.onDestroy();

    }

    /**
     * Starts the camera for slot 1 and asks it to write the photo to img.bhn1 under Util.PATH_IMG.
     * Request code 1 routes the result to the slot-1 branch of onActivityResult, and retaking a
     * photo overwrites the same file.
     */
    void btn_survey1() {
        File file = new File(Util.PATH_IMG, "img.bhn1");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the photo goes into the file instead of the returned Intent, which is
        // why onActivityResult never reads its data argument.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 1);
    }

    /**
     * Slot 2: file img.bhn2 and request code 2. Both must stay in step with the slot-2 branch of
     * onActivityResult, which reopens the file by the same name.
     */
    void btn_survey2() {
        File file = new File(Util.PATH_IMG, "img.bhn2");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 2);
    }

    /**
     * Slot 3: file img.bhn3 and request code 3, matched by the third branch of onActivityResult.
     */
    void btn_survey3() {
        File file = new File(Util.PATH_IMG, "img.bhn3");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 3);
    }

    /**
     * Slot 4: file img.bhn4 and request code 4.
     */
    void btn_survey4() {
        File file = new File(Util.PATH_IMG, "img.bhn4");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 4);
    }

    /**
     * Slot 5: file img.bhn5 and request code 5.
     */
    void btn_survey5() {
        File file = new File(Util.PATH_IMG, "img.bhn5");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 5);
    }

    /**
     * Slot 6: file img.bhn6 and request code 6.
     */
    void btn_survey6() {
        File file = new File(Util.PATH_IMG, "img.bhn6");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 6);
    }

    /**
     * Slot 7: file img.bhn7 and request code 7.
     */
    void btn_survey7() {
        File file = new File(Util.PATH_IMG, "img.bhn7");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 7);
    }

    /**
     * Slot 8: file img.bhn8 and request code 8. Another slot would need its own file name, code,
     * field, view, result branch and viewer.
     */
    void btn_survey8() {
        File file = new File(Util.PATH_IMG, "img.bhn8");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first so the superclass also receives every result. Request codes other than 1 to
        // 8 match no branch and are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        // For example, returning from btn_survey3 gives requestCode 3, so only the third branch
        // runs, and it touches only img.bhn3, imgByte3 and image_survey3.
        if (requestCode == 1) {
            // Any other result, such as a cancelled capture, leaves imgByte1 and its thumbnail as
            // they were.
            if (resultCode == RESULT_OK) {
                // The anonymous subclass is given the same file name the camera wrote to. The
                // slot's bytes are read only inside selesai, so nothing changes on screen unless
                // and until that method is invoked.
                new KompresFileGambar(this, "img.bhn1") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn1");
                            // Assigned before the decode check, so imgByte1 keeps the bytes even
                            // when they do not decode to a bitmap. If Util.readFile returned null,
                            // the .length on the next line would throw, and the catch below would
                            // take it.
                            imgByte1 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte1, 0, imgByte1.length);
                            // decodeByteArray returns null for data it cannot decode; in that case
                            // the thumbnail and panel are left unchanged.
                            if (bmp != null) {
                                image_survey1.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        } else if (requestCode == 2) {
            // Slot 2: same flow as slot 1, using img.bhn2, imgByte2 and image_survey2.
            if (resultCode == RESULT_OK) {
                new KompresFileGambar(this, "img.bhn2") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn2");
                            imgByte2 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte2, 0, imgByte2.length);
                            if (bmp != null) {
                                image_survey2.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        } else if (requestCode == 3) {
            // Slot 3: same flow with img.bhn3, imgByte3 and image_survey3.
            if (resultCode == RESULT_OK) {

                new KompresFileGambar(this, "img.bhn3") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn3");
                            imgByte3 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte3, 0, imgByte3.length);
                            if (bmp != null) {
                                image_survey3.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }

        } else if (requestCode == 4) {
            // Slot 4: same flow with img.bhn4, imgByte4 and image_survey4.
            if (resultCode == RESULT_OK) {

                new KompresFileGambar(this, "img.bhn4") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn4");
                            imgByte4 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte4, 0, imgByte4.length);
                            if (bmp != null) {
                                image_survey4.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }

        } else if (requestCode == 5) {
            // Slot 5: same flow with img.bhn5, imgByte5 and image_survey5.
            if (resultCode == RESULT_OK) {
                new KompresFileGambar(this, "img.bhn5") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn5");
                            imgByte5 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte5, 0, imgByte5.length);
                            if (bmp != null) {
                                image_survey5.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        } else if (requestCode == 6) {
            // Slot 6: same flow with img.bhn6, imgByte6 and image_survey6.
            if (resultCode == RESULT_OK) {
                new KompresFileGambar(this, "img.bhn6") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn6");
                            imgByte6 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte6, 0, imgByte6.length);
                            if (bmp != null) {
                                image_survey6.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        } else if (requestCode == 7) {
            // Slot 7: same flow with img.bhn7, imgByte7 and image_survey7.
            if (resultCode == RESULT_OK) {
                new KompresFileGambar(this, "img.bhn7") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn7");
                            imgByte7 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte7, 0, imgByte7.length);
                            if (bmp != null) {
                                image_survey7.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        } else if (requestCode == 8) {
            // Slot 8: same flow with img.bhn8, imgByte8 and image_survey8.
            if (resultCode == RESULT_OK) {
                new KompresFileGambar(this, "img.bhn8") {
                    @Override
                    public void selesai() {
                        try {
                            File file = new File(Util.PATH_IMG, "img.bhn8");
                            imgByte8 = Util.readFile(file);
                            Bitmap bmp = BitmapFactory.decodeByteArray(imgByte8, 0, imgByte8.length);
                            if (bmp != null) {
                                image_survey8.setImageBitmap(bmp);
                                panelImageSurvey.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        }
    }

    /**
     * Shows the slot-1 photo full-screen in a dialog. It does nothing while imgByte1 is null, that
     * is, before a capture callback has stored bytes. The bitmap is decoded again from the stored
     * bytes on every call rather than taken from the thumbnail.
     */
    void image_survey1() {
        if (imgByte1 != null) {
            final Dialog nagDialog = new Dialog(this);
            // Must come before addContentView, because Android refuses window feature requests
            // once content has been added.
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the image visible over the activity.
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            // If the stored bytes do not decode, bMap is null and the dialog shows an empty
            // ImageView.
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte1, 0, imgByte1.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            // MATCH_PARENT in both directions lets the image fill the dialog window.
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            // No reference to the dialog is kept, and its dismiss listener does nothing, so
            // closing it has no effect on the activity's state.
            nagDialog.show();
        }
    }

    /**
     * Slot-2 viewer: same steps, driven by imgByte2.
     */
    void image_survey2() {
        if (imgByte2 != null) {
            final Dialog nagDialog = new Dialog(this);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte2, 0, imgByte2.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            nagDialog.show();
        }
    }

    /**
     * Slot-3 viewer: same steps, driven by imgByte3.
     */
    void image_survey3() {
        if (imgByte3 != null) {
            final Dialog nagDialog = new Dialog(this);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte3, 0, imgByte3.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            nagDialog.show();
        }
    }

    /**
     * Slot-4 viewer: same steps, driven by imgByte4.
     */
    void image_survey4() {
        if (imgByte4 != null) {
            final Dialog nagDialog = new Dialog(this);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte4, 0, imgByte4.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            nagDialog.show();
        }
    }

    /**
     * Slot-5 viewer: same steps, driven by imgByte5.
     */
    void image_survey5() {
        if (imgByte5 != null) {
            final Dialog nagDialog = new Dialog(this);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte5, 0, imgByte5.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            nagDialog.show();
        }
    }

    /**
     * Slot-6 viewer: same steps, driven by imgByte6.
     */
    void image_survey6() {
        if (imgByte6 != null) {
            final Dialog nagDialog = new Dialog(this);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte6, 0, imgByte6.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            nagDialog.show();
        }
    }

    /**
     * Slot-7 viewer: same steps, driven by imgByte7.
     */
    void image_survey7() {
        if (imgByte7 != null) {
            final Dialog nagDialog = new Dialog(this);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte7, 0, imgByte7.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            nagDialog.show();
        }
    }

    /**
     * Slot-8 viewer: same steps, driven by imgByte8. Like the others, it stays silent until
     * onActivityResult has filled that field.
     */
    void image_survey8() {
        if (imgByte8 != null) {
            final Dialog nagDialog = new Dialog(this);
            nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nagDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                }
            });
            Bitmap bMap = BitmapFactory.decodeByteArray(imgByte8, 0, imgByte8.length);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bMap);
            nagDialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            nagDialog.show();
        }
    }
}
