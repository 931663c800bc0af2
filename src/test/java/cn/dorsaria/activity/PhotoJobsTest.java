package cn.dorsaria.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbumRemark;
import com.zenbelor.dorsaria.pojo.album.requests.UserAlbumLikeRequest;
import com.zenbelor.dorsaria.pojo.album.requests.UserAlbumRemarkRequest;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.dorsaria.weibo.WeiboDispatcher;
import cn.dorsaria.weibo.WeiboType;
import unnamed.AlbumVcrApi;

public class PhotoJobsTest extends JobTest {
	@Test
	public void albumAddsANamedPhotoAndDeletesIt() throws IOException {
		register(R.id.radioFemale, "小丽");
		PersonalInfoPhotoAlbumActivity a = start(PersonalInfoPhotoAlbumActivity.class);
		AdapterView<?> grid = a.findViewById(R.id.pipaGv);
		waitFor("album", () -> grid.getCount() == 1);
		grid.performItemClick(null, 0, 0);
		Intent i = next(a);
		SelImagePageAct sel = start(SelImagePageAct.class, i);
		assertEquals("上传相册", text(sel, R.id.seliTvTitle));
		pick(sel);
		back(a, i, sel);
		Intent e = next(a);
		PhotoEditActivity edit = start(PhotoEditActivity.class, e);
		assertEquals(-1, res(edit, R.id.pepIvPhoto));
		type(edit, R.id.pepEtPicName, "海边");
		click(edit, R.id.pepBtnFinish);
		back(a, e, edit);
		waitFor("upload", () -> grid.getCount() == 2);
		PersonalInfoPhotoAlbumActivity again = start(PersonalInfoPhotoAlbumActivity.class);
		AdapterView<?> g = again.findViewById(R.id.pipaGv);
		waitFor("album", () -> g.getCount() == 2);
		assertEquals("海边", ((com.zenbelor.dorsaria.pojo.album.model.UserAlbum) g.getItemAtPosition(0)).getPicName());
		g.getOnItemLongClickListener().onItemLongClick(g, null, 0, 0);
		press(BUTTON_POSITIVE);
		waitFor("delete", () -> g.getCount() == 1);
	}

	@Test
	public void photosAreLikedRemarkedSharedAndTheirLikesSeen() throws IOException {
		String other = register(R.id.radioMale, "小强");
		String otherSession = app().getUserInfoMy().getSessionId();
		Long theirs = photo(other, otherSession);
		String me = register(R.id.radioFemale, "小雨");
		sync();
		Long mine = photo(me, app().getUserInfoMy().getSessionId());
		UserAlbumLikeRequest like = new UserAlbumLikeRequest();
		like.setSessionId(otherSession);
		like.setAlbumid(mine);
		new AlbumVcrApi().doUserAlbumLike(like);
		UserAlbumRemarkRequest remark = new UserAlbumRemarkRequest();
		remark.setSessionId(otherSession);
		remark.setAlbumid(mine);
		remark.setContent("好看");
		new AlbumVcrApi().doUserAlbumRemark(remark);

		PhotoOtherActivity album = start(PhotoOtherActivity.class, new Intent().putExtra("username", other).putExtra("nickname", "小强"));
		waitFor("their album", () -> count(album, R.id.popGv) == 1);
		((AdapterView<?>) album.findViewById(R.id.popGv)).performItemClick(null, 0, 0);
		PhotoBigActivity big = start(PhotoBigActivity.class, next(album));
		waitFor("shown", () -> text(big, R.id.pbpTvCnt).equals("1／1"));
		assertEquals("花", text(big, R.id.pbpTvPicName));
		click(big, R.id.pbpTvLikeCnt);
		waitFor("like", () -> text(big, R.id.pbpTvLikeCnt).equals("1"));
		click(big, R.id.pbpLlRemark);
		Intent r = next(big);
		PhotoBigRemarkActivity remarks = start(PhotoBigRemarkActivity.class, r);
		answered(remarks);
		click(remarks, R.id.pbrpFlSend);
		assertEquals("不能发送空消息", toast());
		android.widget.EditText msg = remarks.findViewById(R.id.pbrpEtMsg);
		msg.setText("好".repeat(50));
		msg.setSelection(50);
		msg.getText().append("!");
		assertEquals(50, msg.length());
		for (String said : new String[] {"拍得真好", "再看一遍还是好"}) {
			type(remarks, R.id.pbrpEtMsg, said);
			click(remarks, R.id.pbrpFlSend);
			waitFor("remark", () -> text(remarks, R.id.pbrpEtMsg).isEmpty());
		}
		assertEquals(1, count(remarks, R.id.pbrpLv) - 1);
		click(remarks, R.id.pbrpBtnBack);
		back(big, r, remarks);
		assertEquals("评论|1", text(big, R.id.pbpTvRemark));
		// The phone's weibo apps start signed out, whatever earlier tests left.
		for (WeiboType t : WeiboType.values()) new WeiboDispatcher(big).weiboLogout(t);
		click(big, R.id.pbpLlShare);
		ShareActivity share = start(ShareActivity.class, next(big));
		click(share, R.id.swpLlSina);
		waitFor("sina bound", () -> app().getSysParam().getSinaBlogStatus() == 1);
		type(share, R.id.swpEtContent, "分享一张");
		ShadowToast.reset();
		click(share, R.id.swpBtnShare);
		waitFor("shared", () -> "新浪微博分享成功！".equals(toast()));
		answered(share);
		PhotoBigRemarkActivity after = start(PhotoBigRemarkActivity.class, r);
		waitFor("remarks", () -> count(after, R.id.pbrpLv) == 2);
		assertEquals("分享一张", ((UserAlbumRemark) ((AdapterView<?>) after.findViewById(R.id.pbrpLv)).getItemAtPosition(0)).getContent());

		PersonalInfoPhotoAlbumActivity own = start(PersonalInfoPhotoAlbumActivity.class);
		waitFor("my album", () -> count(own, R.id.pipaGv) == 2);
		((AdapterView<?>) own.findViewById(R.id.pipaGv)).performItemClick(null, 0, 0);
		PhotoBigActivity mineBig = start(PhotoBigActivity.class, next(own));
		click(mineBig, R.id.pbpLlLike);
		PhotoBigLikeActivity likes = start(PhotoBigLikeActivity.class, next(mineBig));
		waitFor("likers", () -> count(likes, R.id.pblpLv) == 2);
		click(mineBig, R.id.pbpLlRemark);
		PhotoBigRemarkActivity mineRemarks = start(PhotoBigRemarkActivity.class, next(mineBig));
		AdapterView<?> list = mineRemarks.findViewById(R.id.pbrpLv);
		waitFor("their remark", () -> list.getCount() == 2);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		press(BUTTON_POSITIVE);
		waitFor("deleted", () -> list.getCount() == 1);
	}
}
