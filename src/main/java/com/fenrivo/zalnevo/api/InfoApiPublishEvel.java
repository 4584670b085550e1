/*
 * Posts a service evaluation to /serviceEvaluation/comment: an id, a star score, a comment, tags
 * and three NPS fields. It overrides no response parsing, so ZalneVoServerByVoApi handles the
 * reply entirely.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class InfoApiPublishEvel extends ZalneVoServerByVoApi{

	private static final String RELATIVE_URL = "/serviceEvaluation/comment";

    private int id;
    private int star;
    private String comment;
    private String tags;
    private String npsStar;
    private String npsSubject;
    private String npsRemark;

	public InfoApiPublishEvel(int id, int star, String comment, String tags, String npsStar, String npsSubject, String npsRemark) {
		super(RELATIVE_URL);
        this.id = id;
        this.star = star;
        this.comment = comment;
        this.tags = tags;
        this.npsStar = npsStar;
        this.npsSubject = npsSubject;
        this.npsRemark = npsRemark;
	}

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
		// id and star are put as ints. The other five values are passed as the strings the caller
		// gave.
		params.put("id",id);
		params.put("star",star);
		params.put("comment",comment);
		params.put("tags",tags);
		params.put("npsStar",npsStar);
		params.put("npsSubject",npsSubject);
		params.put("npsRemark",npsRemark);
        return params;
    }

	@Override
	protected int getHttpRequestType() {
		return 2;
	}

}
