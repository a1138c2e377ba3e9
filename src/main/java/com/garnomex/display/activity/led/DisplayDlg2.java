/*
 * Shows a full-screen, translucent dialog that plays a looping picture animation on a SurfaceView.
 * The constructor sets up the window and view, then decodes the chosen resource images into
 * screen-sized bitmaps. When the surface is created, a draw thread paints one bitmap every 50 ms
 * or so, stepping through indices 0 to 3. Back press stops that thread, polls until it has ended,
 * and only then recycles the bitmaps and closes the dialog.
 */
package com.garnomex.display.activity.led;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garnomex.display.Main;
import com.garnomex.display.activity.Creat_Light_Stick;
import com.garnomex.display.resource.Drawable_Resource;
import com.garnomex.display.resource.object.SubIndex;

import java.util.ArrayList;

public class DisplayDlg2 extends Dialog
	{
		private SurfView2 surfview2;		//	그림 출력 뷰
		
		/**
		 * Holds the animation frames, each scaled to Main.window_width by Main.window_height;
		 * drawCanvas reads indices 0 to 3, so it must hold at least four entries.
		 */
		private ArrayList<Bitmap> bitmap_array;
		private BitmapFactory.Options opt1;
		
		public DisplayDlg2(Context context)
			{
				super(context, android.R.style.Theme_Translucent_NoTitleBar);
				
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
								
				surfview2 = new SurfView2(context);
		        setContentView(surfview2);
		        
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		        opt1 = new BitmapFactory.Options();
		        // Decodes at 16 bits per pixel, half the memory of ARGB_8888, at the cost of
		        // colour depth.
		        opt1.inPreferredConfig = Bitmap.Config.ARGB_4444;

		        init();
			}

		private void init()
			{
				/*******************************************
		 			DRAWABLE BITMAP OBJECT
				 *******************************************/
				Drawable_Resource drawable_resource = Drawable_Resource.getInstance();
				ArrayList<ArrayList<SubIndex>> array_array_subindext = 
						drawable_resource.get_ARRAY_ARRAY_ANI();

				// The static Creat_Light_Stick.i picks the group and j picks the SubIndex within
				// it, so both must be set to valid indices before this dialog is built.
				ArrayList<SubIndex> array_subindex = array_array_subindext.get(Creat_Light_Stick.i);
				SubIndex subindex = array_subindex.get(Creat_Light_Stick.j);
				ArrayList<Integer> array_indext = subindex.getArray();

				bitmap_array = new ArrayList<Bitmap>();
				Log.d("test", "================== array_indext.size() : " + array_indext.size());
				
				for(int i=0; i<array_indext.size(); i++)		//	리소스 아이디마다 화면 크기로 스케일된 비트맵 생성
					{
						bitmap_array.add(Bitmap.createScaledBitmap(
								BitmapFactory.decodeResource(this.getContext().getResources(), 
										array_indext.get(i), opt1),		//	SubIndex객체 getArray메서드을 통해 받은 i번째 아이디값
								Main.window_width, Main.window_height, true));
					}
				/*******************************************
		 			DRAWABLE BITMAP OBJECT
				 *******************************************/
			}
		
		/**
		 * 스레드 메모리 데이터 지우기
		 */
		@Override
		public void onBackPressed() 
			{
				// Only raises the exit flag; the thread may still be mid-frame, which is why the
				// handler below polls instead of recycling at once.
				surfview2.releseMemory();
				
				Handler h = new Handler()
					{
						public void handleMessage(Message msg)
							{
								if(surfview2.isAlive())		//	스레드 아직 살아있음.
									{
										Log.d("test", "드로우 스레드가 살아있음");
										// Checks again after 100 ms, repeating until the draw
										// thread has finished its last frame.
										sendEmptyMessageDelayed(0,100);
									}
								else		//	드로우 스레드 종료됨
									{
										// Recycling waits until the draw thread is dead because
										// drawing a recycled bitmap would throw.
										for(int i=0; i<bitmap_array.size(); i++)
											{
												bitmap_array.get(i).recycle();
											}
										dismiss();
										Log.d("test", "해재완료");
									}
							}
					};
				h.sendEmptyMessage(0);		//	핸들러 시작 (스레드 아직 살아있는지 확인)
			}
		
		/*******************************************
		 	SurfView2 표시할 대상 객체 (Start)	count값으로 찾아오는걸로(0,1,2,3)
		 *******************************************/
		class SurfView2 extends SurfaceView implements SurfaceHolder.Callback
			{
				private Canvas canvas;
				private DrawThread draw_thread;		//	그림 출력 스레드
				/**
				 * Frame index shared between the draw thread and drawCanvas; it cycles 0, 1, 2, 3,
				 * 0.
				 */
				private int count = 0;
				
				private SurfaceHolder mHolder;
				
				public SurfView2(Context context)
					{
						super(context);
						
						mHolder = getHolder();
						mHolder.addCallback(this);		//	SurfaceHolder 클래스로 자기자신을 만들어 집어 넣고 
					}
				
				public boolean isAlive()		//	스레드 살아있는지 확인
					{
						return draw_thread.isAlive();
					}
				
				public void releseMemory()		//	메모리 해재
					{
						draw_thread.releseThread();
					}
				
				/**
				 * 서피스 생성
				 */
				public void surfaceCreated(SurfaceHolder holder)
					{
						draw_thread = new DrawThread(mHolder);
		        		draw_thread.start();
					}
				
				/**
				 * 서피스가 변경될때 호출 되는 메서드
				 */
				public void surfaceChanged(SurfaceHolder holder, int format, 
						int width, int height)
					{
						
					}
				
				/**
				 * 서피스가 없어질때 호출 되는 메서드
				 */
				public void surfaceDestroyed(SurfaceHolder holder)
					{
						draw_thread.bExit = true;
						// Retries join whenever it is interrupted, so this callback returns only
						// after the thread has stopped using the holder.
						while(true)
							{
								try 
									{
										draw_thread.join();
										break;
									} catch (Exception e) {}
							}
					}
				
				class DrawThread extends Thread		//	드로우 스레드
					{
						boolean bExit;
						SurfaceHolder mHolder;
						
						public DrawThread(SurfaceHolder Holder)
							{
								mHolder = Holder;	//	받은 홀더를 꼽아뒀어요.
								bExit = false;
							}
						
						/**
						 * 드로우 스레드 메모리 해제
						 */
						public void releseThread()
							{
								bExit = true;
							}
						
						public void run() 
							{ 
								while(!bExit)
									{
										canvas = mHolder.lockCanvas();
										
										// A null canvas means the surface is not available, and
										// the thread ends as if asked to exit.
										if(canvas == null) break;
										
										drawCanvas(canvas);
										
										// Steps to the next frame after drawing; for example,
										// count 3 becomes 4, which wraps to 0.
										count++;
										if(count>3)
											{
												count = 0;
											}
										
										mHolder.unlockCanvasAndPost(canvas);
										
										try
											{
												Thread.sleep(50);
											}
										catch(Exception e){}
									} 
							}	
					}
				
				public void drawCanvas(Canvas canvas)
					{
						// Draws the full-screen frame at the origin with no Paint, covering the
						// whole surface each frame.
						canvas.drawBitmap(bitmap_array.get(count), 0, 0, null);
					}
			}
		/*******************************************
		 	SurfView2 표시할 대상 객체 (End)
		 *******************************************/
	}
