package com.garnomex.display.activity.led;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garnomex.display.Main;
import com.garnomex.display.object.Led;
import com.garnomex.display.resource.object.EffectIndex;
import com.garnomex.display.resource.object.PatternIndex;
import com.garnomex.display.utils.Util;

/**
 * Full-screen dialog that draws the LED message on a SurfaceView. Three threads run against it:
 * the draw thread scrolls and paints about every 10 ms, the border thread swaps border images
 * every 400 ms, and the flash thread blanks or restores the text every 200 ms.
 */
public class DisplayDlg extends Dialog 
	{
		private Context context;	
		
		private Led led;
		
		private int font_Color;		//	글자 색
		private int back_Color;		//	배경 색
		private EffectIndex outside_Border_01;		//	테두리01
		private EffectIndex outside_Border_02;		//	테두리02
		private Bitmap back_Shape;		//	빛의 조형
		private boolean flash;			//	점멸 참, 거짓
		private boolean change_Color;	//	색변경 참, 거짓
		private int font_Size;			//	폰트 사이즈
		private int speed;				//	지정 속도
		private String message;			//	출력할 메세지
		private String message2;			//	출력할 메세지
		private boolean section_check;  //	섹션 여부 체크
		private PatternIndex effect_pattern;	//	테두리 형상 패턴
		
		private int width;		//	가로 사이즈
		private int height;		//	세로 사이즈
		
		private SurfView surfview;
		
		public DisplayDlg(Context context, Led led)
			{
				super(context, android.R.style.Theme_Translucent_NoTitleBar);
				this.context=context;
				
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				
				this.led = led;		//	설정된 led
				
				// This must run before the SurfView is created. Its field initializers copy
				// message, message2 and outside_Border_01, which would still be null if init ran
				// later.
				init(this.led);
				
				surfview = new SurfView(context);
		        setContentView(surfview);
		        
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		
		private void init(Led led)
			{
				font_Color = led.get_font_Color();					//	글자 색
				back_Color = led.get_back_Color();					//	배경 색
				outside_Border_01 = led.get_outside_Border_01();	//	테두리01
				outside_Border_02 = led.get_outside_Border_02();	//	테두리02
				back_Shape = led.get_back_Shape();					//	빛의 조형
				flash = led.get_flash();							//	점멸 참, 거짓
				change_Color = led.get_change_Color();				//	색변경 참, 거짓
				
				font_Size = Util.getInstance().setting_dip(led.get_font_Size(),
						Main.window_width, 800);	//	폰트 사이즈
				// Move subtracts speed from baseX on every frame, so after scaling, speed is in
				// pixels per frame. A value of 0 means the text stays still.
				speed = Util.getInstance().setting_dip(led.get_speed(),
						Main.window_width, 800);	//	지정 속도
				
				Log.d("test", "================ led.get_message(): " +
						led.get_message() +
						" ================");
				
				message = led.get_message();		//	출력할 메세지
				message2 = led.get_message2();		//	출력할 메세지
				
				section_check = led.get_section_check();		//	섹션 여부 체크
				
				// Main.window_width and Main.window_height must already be set when the dialog is
				// built. Every position below is derived from them.
				width = Main.window_width;		//	가로 사이즈
				height = Main.window_height;	//	세로 사이즈
			}
		
		/**
		 * 스레드 메모리 데이터 지우기
		 */
		@Override
		public void onBackPressed() 
			{				
				// This only sets the exit flags. The handler below polls every 100 ms on the main
				// thread and frees led data and dismisses only after the draw thread has returned.
				// The border and flash threads are not checked.
				surfview.releseMemory();
				
				Handler h = new Handler()
					{
						public void handleMessage(Message msg)
							{
								if(surfview.isAlive())	//	스레드 아직 살아있음.
									{
										Log.d("test", "드로우 스레드가 살아있음");
										sendEmptyMessageDelayed(0,100);
									}
								else		//	드로우 스레드 종료됨
									{
										// This runs only after the draw thread has ended, so no
										// frame is still reading the led data being released.
										led.relseMemory();		//	문자열 메모리 데이터 해제
										dismiss();				//	Dlg객체를 제거
										Log.d("test", "해재완료");
									}
							}
					};
				h.sendEmptyMessage(0);		//	핸들러 시작 (스레드 아직 살아있는지 확인)
			}

		/*******************************************
		 	SurfView 표시할 대상 객체 (Start)
		 *******************************************/
		class SurfView extends SurfaceView implements SurfaceHolder.Callback
			{
				private Canvas canvas;
				private DrawThread draw_thread;		//	메시지 이동 스레드
				private BorderThread border_thread;	//	테두리 변경 스레드
				private FlashThread flash_thread;	//	글씨 플래쉬 스레드
				/**
				 * These are captured once, at construction. FlashThread switches between them and
				 * the empty string.
				 */
				String draw_message = message;		//	초기화된 메세지 대입
				String draw_message2 = message2;	//	초기화된 메세지 대입
				private int baseX;
				private int baseY;
				private int baseX2;
				private int baseY2;
				private Paint p;

				/**
				 * This starts at border 01. BorderThread's first tick sets 01 again, so border 02
				 * first appears after about 400 ms.
				 */
				private EffectIndex change_border_image = outside_Border_01;		//	테두리 이미지 canvas에 그리기위해서 만들었음.
				private int message_width;		//	Letters image width
				
				private SurfaceHolder mHolder;
				
				public SurfView(Context context)
					{
						super(context);
						
						mHolder = getHolder();
						mHolder.addCallback(this);		//	SurfaceHolder 클래스로 자기자신을 만들어 집어 넣고 
					}
				
				/**
				 * 스레드 메모리 해제하는 메서드
				 */
				public void releseMemory()
					{
						// The threads exist only after surfaceCreated. Calling this earlier throws
						// a NullPointerException.
						draw_thread.releseThread();
						border_thread.releseThread();
						flash_thread.releseThread();
					}
				
				public boolean isAlive()
					{
						// This reflects the draw thread only.
						return draw_thread.isAlive();
					}
				
				/**
				 * 서피스 생성
				 */
				public void surfaceCreated(SurfaceHolder holder)
					{
						/*****************************************
						 	init() 초기화 메서드 (Start)
						 *****************************************/
						init();
						/*****************************************
						 	init() 초기화 메서드 (End)
						 *****************************************/
						draw_thread = new DrawThread(mHolder);
		        		// init() above has already built the Paint and the positions, so the
		        		// threads never see them unset.
		        		draw_thread.start(); 
		        		
		        		border_thread = new BorderThread();
		        		border_thread.start();
		        		
		        		flash_thread = new FlashThread();
		        		flash_thread.start();		//	점멸 스레드 시작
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
						// Each thread is flagged and then joined, and an interrupted join is
						// simply retried. The callback does not return until all three threads
						// have stopped.
						draw_thread.bExit = true;
						while(true)
							{
								try 
									{
										draw_thread.join();
										break;
									} catch (Exception e) {}
							}
						
						border_thread.bExit = true;
						while(true)
							{
								try 
									{
										border_thread.join();
										break;
									} catch (Exception e) {}
							}
						
						flash_thread.bExit = true;
						while(true)
							{
								try 
									{
										flash_thread.join();
										break;
									} catch (Exception e) {}
							}
					}
				
				/**
				 * 초기화
				 */
				private void init()
					{
						p = new Paint(Paint.ANTI_ALIAS_FLAG);
						p.setColor(font_Color);							//	폰트색 (시스템적으로 설정된 색)
						p.setTypeface(Typeface.create((String)null, 33));
						// setFlags replaces every flag, which is why ANTI_ALIAS_FLAG is listed
						// again next to FAKE_BOLD_TEXT_FLAG.
						p.setFlags(Paint.ANTI_ALIAS_FLAG
								| Paint.FAKE_BOLD_TEXT_FLAG);
						p.setTextSize(font_Size);						//	폰트 크기(현재 설정된 폰트 크기)
					
						Paint.FontMetrics fontmetrics = p.getFontMetrics();	//	폰트 정보를 얻기위해서
						
						Log.d("test", "================ message: " + 
								message + " ================");
						
						message_width = (int)(p.measureText(message));	//	메세지에 대한 픽셀 가로 길이
						
						// Scrolling text starts just past the right edge. Still text is centred;
						// for example, width 800 and message_width 300 give baseX 250.
						if(speed != 0)
							{
								baseX = width;	//	x위치를 0에서 폭 만큼 미리 이동
							} 
						else
							{
								baseX = width/2 - (message_width/2);
							}
						
						// ascent is negative, so this moves the baseline down by half the glyph
						// height. With height 480, ascent -40 and descent 10, baseY is 240 + 15 =
						// 255.
						baseY = (int)(height/2 - ((fontmetrics.ascent + fontmetrics.descent)/2));	//	y좌표 중간에 배치
						
						// Section mode forces still, two-line output at a fixed scaled size of
						// 170. It overrides the speed and x position set above. Because this runs
						// before the threads start, Move never shifts the text.
						if(section_check)
							{
								speed = 0;
								
								font_Size = Util.getInstance().setting_dip(170, Main.window_width, 800);
								p.setTextSize(font_Size);						//	폰트 크기(현재 설정된 폰트 크기)
							
								fontmetrics = p.getFontMetrics();	//	폰트 정보를 얻기위해서
								message_width = (int)(p.measureText(message));	//	메세지에 대한 픽셀 가로 길이
								int message2_width = 0;
								int text_height =  (int)(fontmetrics.ascent + fontmetrics.descent);			//	글자 높이
								
								baseX = width/2 - (message_width/2);
								message2_width = (int)(p.measureText(message2));	//	메세지에 대한 픽셀 가로 길이
								
								baseX2 = width/2 - (message2_width / 2);
								// text_height is negative here because the ascent outweighs the
								// descent. With height 480 and text_height -100, baseY is 204 and
								// baseY2 is 376, so message is drawn above message2.
								baseY = height/2 - (text_height/2) + text_height - (text_height/7); 
								baseY2 = height/2 - (text_height/2) - (text_height - (text_height/7));
								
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
										// lockCanvas returns null once the surface is gone, and
										// that ends the loop.
										canvas = mHolder.lockCanvas();
										
										if(canvas == null) break;
										
										// Move runs before the first draw, so the first frame is
										// already shifted by speed.
										Move();
										
										try
											{
												drawCanvas(canvas);
											}
										catch(Exception e)
											{
												Log.d("test", "!!!!!!!!!!!!!!!!    " +
														e.toString());
												// Any drawing exception hands the canvas back and
												// ends the thread, and isAlive() then reports false.
												mHolder.unlockCanvasAndPost(canvas);
												break;
											}
										
										mHolder.unlockCanvasAndPost(canvas);
										
										try
											{
												Thread.sleep(10);
											}
										catch(Exception e){}
									} 
							}
						
						public void drawCanvas(Canvas canvas)
							{
								// Draw order matters: background, text, back_Shape, border, then
								// pattern. Each layer paints over the ones before it.
								canvas.drawColor(back_Color);		//	배경색 (시스템적으로 설정된 색)								
								/*******************************************
							 		Letters(message) output 이닷!  (Start)
							 	*******************************************/
								canvas.drawText(draw_message, baseX,	//	설정된 위치
										baseY, p);
								
								if(section_check)		//	section_check == true일때, message2도 출력
									{
										canvas.drawText(draw_message2, baseX2, baseY2, p);
									}

								/*******************************************
							 		Bkg_bm(back_shape) output 이닷!  (Start)
							 	*******************************************/
								canvas.drawBitmap(back_Shape, 0, 0, null);		//	빛의 조형 이미지
								
								/*******************************************
							 		outside_Border output 이닷!  (Start)
							 	*******************************************/
								if(change_border_image != null)		//	테두리 이미지가 설정 되어 있을때
									{
										// The bottom strip is placed at y = EffectIndex.height_20
										// and the right strip at x = EffectIndex.width_20. The top
										// and left strips start at the origin.
										canvas.drawBitmap(change_border_image.get_top_bit(), 0, 0, null);
										canvas.drawBitmap(change_border_image.get_bottom_bit(), 0, 
												EffectIndex.height_20, null);
										canvas.drawBitmap(change_border_image.get_left_bit(), 0, 0, null);
										canvas.drawBitmap(change_border_image.get_right_bit(), 
												EffectIndex.width_20, 0, null);
									}
								/*******************************************
							 		outside_Border output 이닷!  (End)
							 	*******************************************/
								
								/*******************************************
							 		test pattern
							 	*******************************************/
								if(effect_pattern != null)		//	테두리 패턴이 설정 되어 있을때
									{
										canvas.drawBitmap(effect_pattern.get_top_bit(), 0, 0, null);
										canvas.drawBitmap(effect_pattern.get_top_bit(), 0, 
												EffectIndex.height_20, null);
										canvas.drawBitmap(effect_pattern.get_left_bit(), 0, 0, null);
										canvas.drawBitmap(effect_pattern.get_left_bit(), 
												EffectIndex.width_20, 0, null);
									}
								/*******************************************
							 		test pattern
							 	*******************************************/
							}
						
						private void Move() 	//	메시지 이동 출력메서드 (speed단위로 이동)
							{
								baseX -= speed;		//	지정한 속도만큼 이동
								
								// The text wraps only once it has fully left the screen. With
								// width 800, message_width 300 and speed 5, baseX reaches -305 on
								// frame 221 and resets to 800.
								if(baseX < -message_width)
									{
										baseX = width;
									}
							}
					}
				
				/**
				 * This alternates the border reference every 400 ms. The draw thread reads it on
				 * each frame.
				 */
				class BorderThread extends Thread		//	변경 주기 스레드
					{
						boolean change_check = true;
						boolean bExit;
						
						public BorderThread()
							{
								bExit = false;
							}
						
						public void run()
							{
								while(!bExit)
									{
										change_image();
										
										try
											{
												Thread.sleep(400);
											}
										catch(Exception e){}
									}
							}
						
						/**
						 * 테두리이미지 변경
						 */
						private void change_image()
							{
								if(change_check)
									{
										change_border_image = outside_Border_01;		//	테두리 이미지1로 변경
										change_check = false;
									}
								else
									{
										change_border_image = outside_Border_02;		//	테두리 이미지2로 변경
										change_check = true;
									}
							}
						
						/**
						 * 테두리 변경 주기 스레드 메모리 해제
						 */
						public void releseThread()
							{
								bExit = true;
							}
					}
				
				/**
				 * When flash is false, only change_check toggles and the text stays as it was
				 * first set. When flash is true, the text is visible for 200 ms and blank for 200
				 * ms.
				 */
				class FlashThread extends Thread		//	변경 주기 스레드
					{				
						boolean change_check = true;
						boolean bExit;
						
						public FlashThread()
							{
								bExit = false;
							}
						
						public void run()
							{
								while(!bExit)
									{
										message_flash();		//	메세지 변경
										
										try
											{
												Thread.sleep(200);
											}
										catch(Exception e){}
									}
							}
						
						/**
						 * 출력하는 메세지를 빈공백으로 만들거나 메세지 출력으로 함.
						 */
						private void message_flash()
							{
								if(true==change_check)
									{
										change_check = false;
										if(flash)
											{
												draw_message = message;	//	원래 메세지로 설정						
												draw_message2 = message2;	//	원래 메세지로 설정												
											}
									}
								else
									{
										change_check = true;
										if(flash)
											{
												// An empty string draws nothing, which hides the
												// text for this half of the period.
												draw_message = "";			//	빈공백으로 메세지 설정
												draw_message2 = "";			//	빈공백으로 메세지 설정
											}
									}
							}
						
						/**
						 * 글자 변경 주기 스레드 메모리 해제
						 */
						public void releseThread()
							{
								bExit = true;
							}
					}
			}
		/*******************************************
		 	SurfView 표시할 대상 객체 (End)
		 *******************************************/
	}
