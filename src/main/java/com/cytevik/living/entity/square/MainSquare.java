/*
 * Topic summary for the square view: topic id, name and icon URL, plus the latest hot message text
 * and time as strings. Equality and hashing use only topicId, so two summaries of the same topic
 * carrying different messages are equal. WeiboType's constructor copies topicName, topicUrl and
 * topicId from an instance.
 */
package com.cytevik.living.entity.square;

public class MainSquare {
	private String hotMessageContent;
	private String topicUrl;
	private String topicId;
	private String hotMessageTime;
	private String topicName;

	public String getHotMessageContent() {
		return hotMessageContent;
	}

	public void setHotMessageContent(String hotMessageContent) {
		this.hotMessageContent = hotMessageContent;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getHotMessageTime() {
		return hotMessageTime;
	}

	public void setHotMessageTime(String hotMessageTime) {
		this.hotMessageTime = hotMessageTime;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MainSquare other = (MainSquare) obj;
		// A null topicId equals only another null topicId.
		if (topicId == null) {
			if (other.topicId != null) {
				return false;
			}
		} else if (!topicId.equals(other.topicId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Gives 31 for a null topicId and otherwise 31 plus its hash, which keeps it consistent
		// with equals.
		result = prime * result + ((topicId == null) ? 0 : topicId.hashCode());
		return result;
	}
}
