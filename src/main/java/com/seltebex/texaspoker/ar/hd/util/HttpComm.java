/*
 * Runs HTTP GET and POST requests on new background threads and hands each result back through a
 * Handler. A public call starts an HttpThread and returns 0 at once. The thread sends the request
 * with a fresh client, then posts either the response bytes or an exception, tagged with the
 * caller's command number and listener. The Handler unpacks that message on its own thread and
 * calls onHttpRespondContent or onException. Any status other than 200 is reported as an
 * exception, and only GET requests copy the client's cookies into AmfService.cookies afterwards.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.ar.hd.communication.AmfService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpComm {
	private final static String TAG="HttpComm";
	private static final int MSG_EXCEPTION = 1;
	private static final int MSG_CONTENT = 2;
	
	/**
	 * Carries one request's settings to a worker thread. m_bPost picks POST or GET, and each
	 * constructor fills either the string body or the name-value list, never both.
	 */
	protected class HttpThread implements Runnable {
		private int m_command = 0;
		private String m_strUrl = null;
		private Cookie m_cookie = null;
		private List<NameValuePair> m_lstContent = null;
		private OnHttpPostListener m_lonPostListener = null;
		private String m_strContent = null;
		private boolean m_bPost = true;

		public HttpThread(boolean bPost, int command, String strUrl, Cookie cookie, String strContent,
				OnHttpPostListener listener) {
			m_command = command;
			m_strUrl = strUrl;
			m_cookie = cookie;
			m_strContent = strContent;
			m_lonPostListener = listener;
			m_bPost = bPost;
		}
		
		public HttpThread(boolean bPost, int command, String strUrl, Cookie cookie, List<NameValuePair> lstContent,
				OnHttpPostListener listener) {
			m_command = command;
			m_strUrl = strUrl;
			m_cookie = cookie;
			m_lstContent = lstContent;
			m_lonPostListener = listener;
			m_bPost = bPost;
		}
		
		/**
		 * The exception travels as the message object with code 0, since no status is available;
		 * nothing is sent while the Handler field is null.
		 */
		protected void pushExecptionMessage(Exception e) {
			if (m_handlerPost == null) {
				return;
			}
			
			Message msg = m_handlerPost.obtainMessage();
    		MessageData data = new MessageData();
    		data.code = 0;
    		data.command = m_command;
    		data.l = m_lonPostListener;
    		data.object = e;
    		msg.what = MSG_EXCEPTION;
    		msg.obj = data;
			m_handlerPost.sendMessage(msg);
		}
		
		/**
		 * Wraps the status code and body in a MessageData so the Handler thread receives them
		 * together with the command and listener.
		 */
		protected void pushContentMessage(int code, byte[] content) {
			if (m_handlerPost == null) {
				return;
			}
			
			Message msg = m_handlerPost.obtainMessage();
    		MessageData data = new MessageData();
    		data.code = code;
    		data.command = m_command;
    		data.l = m_lonPostListener;
    		data.object = content;
    		msg.what = MSG_CONTENT;
    		msg.obj = data;
			m_handlerPost.sendMessage(msg);
		}

		/**
		 * The list form takes precedence and is sent as UTF-8 form data; a string body is sent
		 * only when non-empty, and otherwise the POST has no entity. Expect-continue is off and
		 * the connection closes after the reply. Each request uses its own client, so the only
		 * cookie sent is the one passed in.
		 */
		protected void handlePost() {
			HttpPost Post = new HttpPost(m_strUrl);
	    	Post.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
	    	Post.getParams().setBooleanParameter("http.protocol.expect-continue", false);
		    Post.setHeader("Connection", "close");
	    	
	        if (m_lstContent != null) {
	        	try {
					Post.setEntity(new UrlEncodedFormEntity(m_lstContent, HTTP.UTF_8));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// Returning here means the request is never sent, and the listener gets only
					// the encoding error.
					pushExecptionMessage(e);
					return;
				}
	        } else if ((m_strContent != null) && (m_strContent.length() > 0)) {
				try {
					Post.setEntity(new StringEntity(m_strContent, HTTP.UTF_8));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					pushExecptionMessage(e);
					return;
				}
	        }

	    	DefaultHttpClient httpclient = new DefaultHttpClient();
	    	if (m_cookie != null) {
	    		httpclient.getCookieStore().addCookie(m_cookie);
	    	}
	    	
	    	HttpResponse httpResponse = null;
			try {
				httpResponse = httpclient.execute(Post);
				int code = httpResponse.getStatusLine().getStatusCode();
				
				// Non-200 replies are reported to the listener as an exception.
				if (code == HttpStatus.SC_OK) {
					pushContentMessage(code, EntityUtils.toByteArray(httpResponse.getEntity()));
				} else {
					pushExecptionMessage(new IOException("HTTP status " + code));
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (IOException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (Exception e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			}	    	
			
		}
		
		/**
		 * Builds a query string from the pairs. Example: pairs (a, "1 2") and (b, "x") become
		 * a=1+2&b=x, which is appended to the URL after '?'. With no pairs the URL is used
		 * unchanged, and a null name or value is formatted as the text null.
		 */
		protected void handleGet() {
			StringBuilder strbld = new StringBuilder();
			if (m_lstContent != null && m_lstContent.size() > 0) {
				// Names and values are URL-encoded as UTF-8 before being joined into the URL.
				String element = String.format("%s=%s", urlEncode(m_lstContent.get(0).getName()), urlEncode(m_lstContent.get(0).getValue()));
				strbld.append(element);
				for (int i = 1; i < m_lstContent.size(); i++) {
					NameValuePair nameValuePair = m_lstContent.get(i);
					String asListElement = String.format("%s=%s", urlEncode(nameValuePair.getName()), urlEncode(nameValuePair.getValue()));
					strbld.append("&");
					strbld.append(asListElement);
				}
			}
			
			String strUrl;
			if (strbld.length() == 0) {
				strUrl = m_strUrl;
			} else {
				strUrl = String.format("%s?%s", m_strUrl, strbld.toString());
			}
			
			HttpGet Get = new HttpGet(strUrl);
	    	// These headers match the POST ones even though a GET carries no body.
	    	Get.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
	    	Get.getParams().setBooleanParameter("http.protocol.expect-continue", false);
		    Get.setHeader("Connection", "close");
	    	
	    	DefaultHttpClient httpclient = new DefaultHttpClient();
	    	
	    	if (m_cookie != null) {
	    		httpclient.getCookieStore().addCookie(m_cookie);
	    	}
	    	
	    	HttpResponse httpResponse = null;
			try {
				httpResponse = httpclient.execute(Get);
				int code = httpResponse.getStatusLine().getStatusCode();
				
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					pushContentMessage(code, EntityUtils.toByteArray(httpResponse.getEntity()));
				} else {
					pushExecptionMessage(new IOException("HTTP status " + code));
				}
				
				// Runs only after a response arrived, whatever its status, and stores the client's
				// cookies for AmfService; it is skipped when execute throws.
				saveCookies(httpclient);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (IOException e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			} catch (Exception e) {
				e.printStackTrace();
				pushExecptionMessage(e);
			}	    	
		}
		
		@Override
		public void run() {
			if (m_bPost) {
				handlePost();
			} else {
				handleGet();
			}
		}
	}
	
	/**
	 * Bundle posted from a worker thread: the command number, the HTTP status (0 for errors), the
	 * listener, and either an Exception or a byte array.
	 */
	protected class MessageData {
		public int command = 0;
		public int code = 0;
		public OnHttpPostListener l = null;
		public Object object = null;
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this HttpComm, so
	 * listener callbacks run there rather than on the worker, and that thread must have a Looper.
	 */
	public Handler m_handlerPost = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that do not carry exactly a MessageData are ignored, as are those with no
			// listener.
			if (msg.obj.getClass() != MessageData.class) {
				return;
			}
			
			MessageData data = (MessageData)msg.obj;
			
			OnHttpPostListener l = data.l;
			if (l == null) {
				return;
			}
			
			// Both branches pass the object to onException, so every exception message reaches the
			// listener whatever its class.
			if (msg.what == MSG_EXCEPTION) {
				if (data.object != null && data.object.getClass() == Exception.class) {
					l.onException(data.command, (Exception)data.object);
				} else {
					l.onException(data.command, (Exception)data.object);
				}
			} else if (msg.what == MSG_CONTENT) {
				// Content is delivered only when the object is a byte array.
				if (data.object != null && data.object.getClass() == byte[].class) {
					l.onHttpRespondContent(data.command, data.code, (byte[])data.object);
				}
			}
		}
	};

    /**
     * Returns 0 at once; the outcome arrives later through the listener on the Handler's thread.
     */
    public int postHttp(int command, String strUrl, Cookie cookie, List<NameValuePair> lstContent,
    		OnHttpPostListener listener) {
        startPost(command, strUrl, cookie, lstContent, listener);
        return 0;
    }
    
    public int postHttp(int command, String strUrl, Cookie cookie, String strContent,
    		OnHttpPostListener listener) {
        startPost(command, strUrl, cookie, strContent, listener);
        return 0;
    }

    public int getHttp(int command, String strUrl, Cookie cookie, List<NameValuePair> lstContent,
    		OnHttpPostListener listener) {
    	startGet(command, strUrl, cookie, lstContent, listener);
        return 0;
    }
    
    /**
     * Each request gets its own new thread, and nothing here limits how many run at once.
     */
    protected void startPost(int command, String strUrl, Cookie cookie, List<NameValuePair> lstContent,
    		OnHttpPostListener listener) {
    	final HttpThread thread = new HttpThread(true, command, strUrl, cookie, lstContent, listener);
    	new Thread(thread).start();
    }
    
    protected void startPost(int command, String strUrl, Cookie cookie, String strContent,
    		OnHttpPostListener listener) {
    	final HttpThread thread = new HttpThread(true, command, strUrl, cookie, strContent, listener);
    	new Thread(thread).start();
    }

    protected void startGet(int command, String strUrl, Cookie cookie, List<NameValuePair> lstContent,
    		OnHttpPostListener listener) {
    	final HttpThread thread = new HttpThread(false, command, strUrl, cookie, lstContent, listener);
    	new Thread(thread).start();
    }
    
    /**
     * Encodes as UTF-8, so spaces become '+'; null stays null, and an unsupported encoding falls
     * back to the raw text.
     */
    private static String urlEncode(String s) {
    	if (s == null) {
    		return null;
    	}
    	try {
    		return URLEncoder.encode(s, HTTP.UTF_8);
    	} catch (UnsupportedEncodingException e) {
    		return s;
    	}
    }
    
    /**
     * Requires an AbstractHttpClient, such as the DefaultHttpClient from handleGet, and puts each
     * cookie's name and value into AmfService.cookies.
     */
    private void saveCookies(HttpClient client) {
    	AbstractHttpClient httpclient = (AbstractHttpClient)client;
    	List<Cookie> cookies = httpclient.getCookieStore().getCookies();
    	if(!cookies.isEmpty()) {
    		for (int i = 0; i < cookies.size(); i++) {
    			Cookie cookie = cookies.get(i);
    			AmfService.cookies.put(cookie.getName(), cookie.getValue());
    		}
    	}
    }
}
