/*
 * Four on/off switches for message notices, each stored as a close flag, so true means that kind
 * of notice is off. Getters and setters read and write the flags directly.
 */
package unnamed;

public class MsgNotifySettings {
	private boolean closeLookMeFlag;    //关闭“有新人来找”
	private boolean closeSysMsgFlag;    //关闭“通知中心”
	private boolean closeMsgSoundFlag;  //关闭“提示音”
	private boolean closeMsgShakeFlag;  //关闭“震动”
	
	/**
	 * All four flags start true, so a new object has every notice turned off until a setter passes
	 * false.
	 */
	public MsgNotifySettings(){
		closeLookMeFlag = true;
		closeSysMsgFlag = true;
		closeMsgSoundFlag = true;
		closeMsgShakeFlag = true;
	}
	
	public void setCloseLookMeFlag(boolean bCloseLookMeFlag){
		closeLookMeFlag = bCloseLookMeFlag;
	}
	
	public boolean getCloseLookMeFlag(){
		return closeLookMeFlag;
	}
	
	public void setCloseSysMsgFlag(boolean bCloseSysMsgFlag){
		closeSysMsgFlag = bCloseSysMsgFlag;
	}
	
	public boolean getCloseSysMsgFlag(){
		return closeSysMsgFlag;
	}
	
	public void setCloseMsgSoundFlag(boolean bCloseMsgSoundFlag){
		closeMsgSoundFlag = bCloseMsgSoundFlag;
	}
	
	public boolean getCloseMsgSoundFlag(){
		return closeMsgSoundFlag;
	}
	
	public void setCloseMsgShakeFlag(boolean bCloseMsgShakeFlag){
		closeMsgShakeFlag = bCloseMsgShakeFlag;
	}
	
	public boolean getCloseMsgShakeFlag(){
		return closeMsgShakeFlag;
	}
}
